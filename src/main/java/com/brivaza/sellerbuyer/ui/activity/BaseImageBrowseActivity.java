/*
 * Full-screen image browser: it reads the list of image URLs and the starting page from its
 * Intent, finishes at once if the list is missing or empty, and shows the images in a ViewPager
 * backed by PhotoPagerAdapter, which reads imageUrls directly from this activity.
 */
package com.brivaza.sellerbuyer.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.brivaza.sellerbuyer.ColorIds;

import java.util.ArrayList;

public class BaseImageBrowseActivity extends Activity {
    /**
     * Request codes come from the class's hash code, with the next code one above it.
     */
    public static final int REQUEST_ID = BaseImageBrowseActivity.class.hashCode();
    public static final int REQUEST_ID_NEXT = REQUEST_ID + 1;
    protected ViewPager viewPager = null;
    protected ArrayList<String> imageUrls = null;
    protected int currentIndex = 0;
    protected PhotoPagerAdapter pagerAdapter;

    protected View createViewPager() {
        viewPager = new ViewPager(this);
        viewPager.setBackgroundResource(ColorIds.colorPrimary);
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, since Android only accepts window features before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageUrls = getIntent().getStringArrayListExtra("image_list");
        if (imageUrls == null || imageUrls.isEmpty()) {
            finish();
            return;
        }
        currentIndex = getIntent().getIntExtra("current_item", 0);
        // An out-of-range start, e.g. index 5 with three images, falls back to the first image.
        if (currentIndex < 0 || currentIndex >= imageUrls.size()) {
            currentIndex = 0;
        }
        setContentView(createViewPager());

        pagerAdapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
    }
}
