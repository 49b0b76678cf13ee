/*
 * Passes ViewPager callbacks to ViewPagerIndicator first, then to its optional pageListener.
 * Scroll values are stored on the indicator and drawn through a handler message.
 */
package com.brivaza.buyer.ui.view.new_home_page;

import android.support.v4.view.ViewPager;

/**
 * 分页滑动时移动指示条，选中页变化时切换标签颜色
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPagerIndicator indicator;

	PageChangeListener(ViewPagerIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		indicator.lastPosition = position;
		indicator.pendingOffset = positionOffset;
		// Each message reads the stored values when it runs, so it may draw a later scroll than
		// the one that sent it.
		indicator.handler.sendEmptyMessage(0);
		if (indicator.pageListener != null) {
			indicator.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// resetTabs runs before selectTab, so the new selection is applied last.
		ViewPagerIndicator.resetTabs(indicator);
		indicator.selectTab(position);
		if (indicator.pageListener != null) {
			indicator.pageListener.onPageSelected(position);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (indicator.pageListener != null) {
			indicator.pageListener.onPageScrollStateChanged(state);
		}
	}
}
