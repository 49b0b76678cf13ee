/*
 * Serves a fixed list of prebuilt views to a ViewPager, adding a page's view to the pager when it
 * is instantiated and removing it when destroyed, with each page's key object being the view
 * itself.
 */
package com.brivaza.buyer.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

final class GuidePagerAdapter extends PagerAdapter {

    private ArrayList<View> pageViews;

    public GuidePagerAdapter(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }

    /**
     * 页面数量
     */
    @Override
    public final int getCount() {
        // A null list means zero pages.
        return pageViews != null ? pageViews.size() : 0;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the page key, so identity comparison is enough to
        // match a page to its view.
        return view == object;
    }

    /**
     * 这个方法中是把View添加到ViewPager中
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position), 0);
        // The same view is returned as the key that isViewFromObject compares against.
        return pageViews.get(position);
    }

    /**
     * 销毁position位置的界面
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

}
