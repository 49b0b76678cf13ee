/*
 * On every scroll event, shows the floating tab bar while final_layout's on-screen top is above
 * screenWidth pixels, and hides it otherwise.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.widget.AbsListView;

final class ScrollVisibilityListener implements AbsListView.OnScrollListener {
	ScrollVisibilityListener(final MineFragment mineFragment) {
		this.fragment = mineFragment;
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// Show the floating tabs once the bar has scrolled past the threshold
		final int[] location = new int[2];
		this.fragment.final_layout.getLocationOnScreen(location);
		// location[1] is the view's y position on screen; with screenWidth 1080 and y 900, 900 -
		// 1080 is negative, so the tabs show.
		if (location[1] - this.fragment.screenWidth < 0) {
			this.fragment.floatTabsLayout.setVisibility(View.VISIBLE);
		} else {
			this.fragment.floatTabsLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
	}

	final MineFragment fragment;
}
