/*
 * Click handler for one indicator item. It stores the item's page index and moves the indicator's
 * ViewPager to that page, and it does nothing while no pager is attached.
 */
package com.brivaza.buyer.ui.view;

import android.view.View;

/**
 * 点击指示器条目时切换到对应的页
 */
final class IndicatorItemClickListener implements View.OnClickListener {

    final ViewPagerIndicator<?> indicator;

    private final int position;

    IndicatorItemClickListener(ViewPagerIndicator<?> indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (indicator.viewPager != null) {
            indicator.viewPager.setCurrentItem(position);
        }
    }
}
