/*
 * Keeps a ViewPagerIndicator in step with its ViewPager. Scrolling updates the indicator's
 * horizontal offset and redraws it, and a change of selected page reports the old and new items.
 * The constructor reads the pager's current item, so the indicator's viewPager must be set first.
 */
package com.brivaza.buyer.ui.view;

import android.support.v4.view.ViewPager;

/**
 * 分页滑动时移动指示条，选中页变化时通知监听
 */
final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewPagerIndicator<?> indicator;

    private int selected;

    IndicatorPageChangeListener(ViewPagerIndicator<?> indicator) {
        this.indicator = indicator;
        this.selected = indicator.viewPager.getCurrentItem();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: itemWidth 100, position 1 and offset 0.5 give offsetX 150, halfway between the
        // second and third items.
        indicator.offsetX = (int) (indicator.itemWidth * (position + positionOffset));
        indicator.invalidate();
    }

    @Override
    public final void onPageSelected(int position) {
        int from = selected;
        selected = position;
        // Before inflateIndicators there are no items to report.
        if (from != position && indicator.items != null) {
            ViewPagerIndicator.notifyItemChanged(indicator, from, position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
