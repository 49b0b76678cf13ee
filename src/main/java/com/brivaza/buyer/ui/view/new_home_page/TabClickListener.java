/*
 * Each tab gets its own listener fixed to that tab's page index. A tap does nothing while the
 * indicator has no ViewPager.
 */
package com.brivaza.buyer.ui.view.new_home_page;

import android.view.View;

/**
 * 点击标签时切换到对应的页
 */
final class TabClickListener implements View.OnClickListener {

	final ViewPagerIndicator indicator;

	private final int position;

	TabClickListener(ViewPagerIndicator indicator, int position) {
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
