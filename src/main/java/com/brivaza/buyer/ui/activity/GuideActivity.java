/*
 * Shows a five-page swipe guide with a row of indicator dots along the bottom, and records in
 * shared preferences whether it has been seen. onCreate builds the pager, its adapter and one dot
 * per page; GuidePageListener then updates the dots and, on the last page, schedules
 * GuideFinishTask, which calls markGuideShown and opens the main screen. isGuideShown and
 * markGuideShown share the guide_file preference file and the key_version key, and EntryNavigator
 * reads the first to choose where to go.
 */
package com.brivaza.buyer.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.DensityUtil;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    /**
     * Pages in pager order; GuidePageListener treats the last index of this list as the end of the
     * guide.
     */
    ArrayList<View> pageViews;

    /**
     * One dot per page at the same index, recoloured by GuidePageListener.
     */
    ArrayList<ImageView> dotViews;

    ViewPager pager;

    // color为0时图片作背景，否则作前景图并使用该背景色
    private View createGuideImage(int resId, int color) {
        // Created as an ImageView so the non-zero colour branch can cast it and set a foreground
        // image.
        View view = new ImageView(this);
        // Each page fills the pager.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (color == 0) {
            view.setBackgroundResource(resId);
        } else {
            ((ImageView) view).setImageResource(resId);
            view.setBackgroundColor(color);
        }
        return view;
    }

    public static boolean isGuideShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("guide_file", Context.MODE_PRIVATE);
        // The guide counts as shown once the stored number is at least 3; a missing key reads as
        // 0, so a fresh install sees the guide.
        return prefs.getInt("key_version", 0) >= 3;
    }

    public static void markGuideShown(Context context) {
        SharedPreferences sp = context.getSharedPreferences("guide_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Writes the value isGuideShown compares against, so later checks return true.
        editor.putInt("key_version", 3);
        // commit writes synchronously, so the flag is stored before the main screen is started.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);

        pageViews = new ArrayList<View>();
        pageViews.add(createGuideImage(R.drawable.bg_guide1, 0xFF6155AB));
        pageViews.add(createGuideImage(R.drawable.bg_guide2, 0xFFDE5B71));
        pageViews.add(createGuideImage(R.drawable.bg_guide3, 0xFF4AAED9));
        pageViews.add(createGuideImage(R.drawable.bg_guide4, 0xFF20A269));
        // This last page passes colour 0, so its image fills the page as a background.
        pageViews.add(createGuideImage(R.drawable.bg_entry, 0));
        pager = new ViewPager(this);
        GuidePagerAdapter mPagerAdapter = new GuidePagerAdapter(pageViews);
        pager.setAdapter(mPagerAdapter);
        pager.setOnPageChangeListener(new GuidePageListener(this));
        layout.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout indicateLayout = new LinearLayout(this);
        indicateLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The dot row is a 70dp strip pinned to the bottom, and Gravity.TOP puts the dots at the
        // top of that strip.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(this, 70.0F));
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(indicateLayout, rlParams);
        ViewGroup.LayoutParams llParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dotPadding = DensityUtil.dipToPx(this, 4.0F);
        dotViews = new ArrayList<ImageView>();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView view = new ImageView(this);
            // Page 0 starts selected, so only its dot begins with the active image.
            view.setImageResource(i == 0 ? R.drawable.icon_yindao_print : R.drawable.icon_yindao_line);
            view.setPadding(dotPadding, 0, dotPadding, 0);
            indicateLayout.addView(view, llParams);

            dotViews.add(view);
        }
    }
}
