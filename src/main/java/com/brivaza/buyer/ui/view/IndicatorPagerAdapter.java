/*
 * Supplies a fixed list of fragments as ViewPager pages: page n is fragment n, and a null list
 * gives no pages. FragmentPagerAdapter calls getItem only when its FragmentManager holds no
 * fragment yet for that page.
 */
package com.brivaza.buyer.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPagerIndicator 控制的分页，每页一个碎片
 */
final class IndicatorPagerAdapter extends FragmentPagerAdapter {

    final ViewPagerIndicator<?> indicator;

    private final ArrayList<Fragment> fragments;

    IndicatorPagerAdapter(ViewPagerIndicator<?> indicator, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.indicator = indicator;
        this.fragments = fragments;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
