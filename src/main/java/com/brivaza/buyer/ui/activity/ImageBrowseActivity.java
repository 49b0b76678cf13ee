/*
 * Full-screen image browser that adds intent building, click binding and a dot indicator on top of
 * the base browser. createIntent packs the URL list and start index as the image_list and
 * current_item extras; bindBrowseClick stores the list and index as view tags that
 * BrowseClickListener reads back to call createIntent. createViewPager wraps the pager with a dot
 * row only when there are at least two images and gives BrowsePageListener the indicatorLayout it
 * updates.
 */
package com.brivaza.buyer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivaza.buyer.R;
import com.brivaza.sellerbuyer.ui.activity.BaseImageBrowseActivity;

import java.util.ArrayList;

public class ImageBrowseActivity extends BaseImageBrowseActivity {

    /**
     * Single-image case: wraps the URL in a one-element list and starts at index 0.
     */
    public static Intent createIntent(Context context, String url) {
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(url);
        return createIntent(context, imgs, 0);
    }

    public static Intent createIntent(Context context, ArrayList<String> list, int current) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("image_list", list);
        intent.putExtra("current_item", current);
        return intent;
    }

    /**
     * Stays null with fewer than two images, since no indicator is built then.
     */
    LinearLayout indicatorLayout;

    /**
     * 若可以左右滑动浏览，将创建一个PageIndicator
     */
    @Override
    protected final View createViewPager() {
        // viewPager is assigned before either branch returns, so it is set whether or not the
        // indicator is added.
        viewPager = new ViewPager(this);

        // With one image or none, the bare pager is returned and no page listener is set.
        if (imageUrls.size() >= 2) {
            RelativeLayout layout = new RelativeLayout(this);
            layout.addView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            indicatorLayout = new LinearLayout(this);
            indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // This margin and the 24x24 dot size below are raw pixels, not dp.
            layoutParams.bottomMargin = 12;
            layout.addView(indicatorLayout, layoutParams);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(24, 24);

            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView iView = new ImageView(this);
                // The dot for the start index begins focused; later changes come from
                // BrowsePageListener.
                iView.setImageResource(i == currentIndex ? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
                indicatorLayout.addView(iView, params);
            }

            viewPager.setOnPageChangeListener(new BrowsePageListener(this));
            return layout;
        } else {
            return viewPager;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, since a window feature must be requested before content
        // is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public static void bindBrowseClick(View v, ArrayList<String> urls, int index) {
        // These tags use the same keys BrowseClickListener reads back on click.
        v.setTag(REQUEST_ID, urls);
        v.setTag(REQUEST_ID_NEXT, index);
        v.setOnClickListener(new BrowseClickListener());
    }

}
