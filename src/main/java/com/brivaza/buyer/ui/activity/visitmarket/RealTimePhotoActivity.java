/*
 * Shows a grid of market photos and opens a full-screen browser on tap. onCreate sets up the state
 * view, top bar and grid adapter. onResume fills photoUrls through loadPhotos while the list is
 * null or empty, and otherwise just shows the content. Tapping a cell passes a copy of the list
 * and the tapped position to ImageBrowseActivity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.ImageBrowseActivity;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;
import com.brivaza.buyer.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Real time photos on current market.
 * 
 * 
 */
public class RealTimePhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    LayoutInflater inflater;

    /** Market photos */
    List<String> photoUrls;
    /**
     * Built in onCreate with this activity; loadPhotos calls notifyDataSetChanged on it after
     * replacing the list.
     */
    private RealTimePhotoAdapter photoAdapter;

    private MyGridView photoGrid;

    private ViewStateManager stateView;

    final void loadPhotos() {
        // A new list replaces the old one on each call, so repeated loads never accumulate
        // entries; it always holds 16.
        photoUrls = new ArrayList<String>();
        for (int i = 0; i < 16; i++) {
            photoUrls.add("test_data");
        }
        photoAdapter.notifyDataSetChanged();
        // Content is shown right after filling the list, as no request is involved.
        stateView.showContent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stateView = new StateViewBuilder(this).build();
        setContentView(stateView.createContentView(R.layout.activity_real_time_photo));
        // RealTimePhotoRetryListener is given this activity to handle the state view's retry
        // action.
        stateView.setRetryListener(new RealTimePhotoRetryListener(this));

        ActionBarHelper topBar = getTopBar();
        topBar.setBackgroundRes(R.color.white);
        TextView titleView = new TextView(this);
        titleView.setText("");
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        
        topBar.setTitleView(titleView);

        photoGrid = (MyGridView) findViewById(R.id.grid);

        inflater = LayoutInflater.from(this);

        photoAdapter = new RealTimePhotoAdapter(this);
        photoGrid.setOnItemClickListener(this);
        photoGrid.setAdapter(photoAdapter);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       
        // The browser pages through the grid's photos, starting at the tapped one.
        ArrayList<String> imageUrls = new ArrayList<String>(photoUrls);
        Intent intent = new Intent(RealTimePhotoActivity.this, ImageBrowseActivity.class);
        // putStringArrayListExtra needs an ArrayList, which is why photoUrls was copied into one
        // above.
        intent.putStringArrayListExtra("image_list", imageUrls);
        // The tapped grid position is the browser's starting page, and it indexes the same list
        // that was passed.
        intent.putExtra("current_item", position);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Only a missing or empty list triggers a load, so returning to this screen keeps the
        // existing photos.
        if (photoUrls == null || photoUrls.isEmpty()) {
            loadPhotos();
        } else {
            stateView.showContent();
        }
        super.onResume();
    }

}
