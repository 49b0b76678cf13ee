/*
 * Shows the photos of every album from AlbumManager in one grid and tracks picks in the shared
 * list ItemRegistry.items. onCreate builds a top bar with a title and a right-side clear text
 * handled by AlbumClearClickListener. It then runs initViews, which creates the adapter and the
 * done button, before wiring the select and back listeners to them. The done button label always
 * shows the selection count over 4, for example "完成(2/4)".
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.util.AlbumManager;
import com.brivaza.buyer.util.ImageItem2;
import com.brivaza.buyer.util.ItemGroup;
import com.brivaza.buyer.util.ItemRegistry;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 相册管理器
	 */
	private AlbumManager albumManager;
	/**
	 * 相册适配器
	 */
	private AlbumAdapter photoAdapter;
	private GridView gridView;
	/**
	 * 相册集合
	 */
	public static List<ItemGroup> albumGroupList;
	/**
	 * Static, and decoded again on every onCreate, so each new instance replaces the bitmap the
	 * previous one stored.
	 */
	public static Bitmap noPicturesBitmap;
	/**
	 * Flat list of every album's items, appended album by album in the order getAlbums returns
	 * them.
	 */
	ArrayList<ImageItem2> allPhotos;
	private TextView emptyView;

	/** 完成 */
	Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		noPicturesBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.plugin_camera_no_pictures);
		//设置标题栏
		ActionBarHelper topBar = getTopBar();
		TextView titleView = new TextView(this);
		titleView.setText("相册");
		titleView.setTextSize(20);
		titleView.setGravity(Gravity.CENTER);
		topBar.setTitleView(titleView);
		topBar.setBackgroundRes(android.R.color.white);
		TextView clear_text = new TextView(this);
		clear_text.setId(0x5566);
		clear_text.setText("清除");
		clear_text.setTextSize(16);
		clear_text.setGravity(Gravity.CENTER_VERTICAL);
		clear_text.setOnClickListener(new AlbumClearClickListener(this));
		topBar.setRightView(clear_text);
		
		// Must run before the next two lines, because photoAdapter and okButton are only assigned
		// inside initViews.
		initViews();
		photoAdapter.setSelectListener(new AlbumSelectListener(this));
		okButton.setOnClickListener(new AlbumBackClickListener(this));
		updateOkButton();
	}

	@Override
	public void onClick(View v) { }

	/**
	 * Both branches write the same label; only the enabled look differs. With 2 selected the
	 * button reads "完成(2/4)", white and clickable; with 0 it is grey and not clickable.
	 */
	final void updateOkButton() {
		if (ItemRegistry.items.size() > 0) {
			okButton.setText("完成" + "(" + ItemRegistry.items.size() + "/4)");
			okButton.setPressed(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
		} else {
			okButton.setText("完成" + "(" + ItemRegistry.items.size() + "/4)");
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor("#E1E0DE"));
		}
	}

	/**
	 * 从已选图片中移除，返回是否移除成功
	 */
	boolean removeSelectedItem(ImageItem2 item) {
		// An item that is not selected returns false and leaves the list and label unchanged.
		if (ItemRegistry.items.contains(item)) {
			ItemRegistry.items.remove(item);
			// Only the count in the label is refreshed here; the pressed, clickable and colour
			// state is set only by updateOkButton.
			okButton.setText("完成" + "(" + ItemRegistry.items.size() + "/4)");
			return true;
		}
		return false;
	}

	private void initViews() {
		albumManager = AlbumManager.getInstance();
		albumManager.initialize(getApplicationContext());
		albumGroupList = albumManager.getAlbums();
		allPhotos = new ArrayList<ImageItem2>();
		for (int i = 0; i < albumGroupList.size(); i++) {
			allPhotos.addAll(albumGroupList.get(i).items);
		}
		// 找到GridView
		gridView = (GridView) findViewById(R.id.myGrid);
		// The adapter is handed the shared selection list object itself, so it sees the same
		// selections the button counts.
		photoAdapter = new AlbumAdapter(this, this, allPhotos, ItemRegistry.items);
		// 设置Adapter
		gridView.setAdapter(photoAdapter);
		// 设置数据为空时显示的view
		emptyView = (TextView) findViewById(R.id.myText);
		// The grid falls back to this text view when allPhotos is empty, for example when no album
		// holds any item.
		gridView.setEmptyView(emptyView);
		// 找到完成button
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setText("完成" + "(" + ItemRegistry.items.size() + "/4)");
	}
}
