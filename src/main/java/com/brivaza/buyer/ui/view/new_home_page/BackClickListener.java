/*
 * A Handler on the looper of the thread that built it. Each message moves the indicator using
 * lastPosition and pendingOffset as they stand when handled.
 */
package com.brivaza.buyer.ui.view.new_home_page;

import android.os.Handler;
import android.os.Message;

/**
 * 在主线程按最近一次的分页位置和偏移移动指示条
 */
final class BackClickListener extends Handler {

	final ViewPagerIndicator indicator;

	BackClickListener(ViewPagerIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void handleMessage(Message msg) {
		indicator.onPageScrolled(indicator.lastPosition, indicator.pendingOffset);
	}
}
