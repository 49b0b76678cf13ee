/*
 * Handles both pull directions on the home page's scroll view. Pulling down reloads the home data.
 * Pulling up scrolls back to the top and shows the scroll-to-top image.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ScrollViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final HomePageFragment fragment;

    ScrollViewRefreshListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadHomeData();
    }

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.scrollToTop();
		fragment.scrollToTopImage.setVisibility(View.VISIBLE);
	}

}
