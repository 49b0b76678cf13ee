/*
 * Wraps ViewPager so swiping can be switched off: while swipeEnabled is false both touch hooks
 * return false without reaching the pager, so drags are neither intercepted from children nor turn
 * pages.
 */
package com.brivaza.buyer.ui.view.new_home_page;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * enableSwipe and disableScroll toggle this one flag; setCurrentItem does not go through these
	 * hooks and still changes pages.
	 */
	private boolean swipeEnabled = true;

	public final void enableSwipe() {
		swipeEnabled = true;
	}

	public final void disableScroll() {
		swipeEnabled = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.swipeEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.swipeEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}
}
