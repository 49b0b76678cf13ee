/*
 * Connects the pull-to-refresh grid to the fragment: pulling down reloads the profile info, and
 * pulling up fetches more items for the current tab.
 */
package com.brivaza.buyer.ui.home;

import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<HeaderGridView> {
	RefreshListener(final MineFragment mineFragment) {
		this.fragment = mineFragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
		// Response handlers such as the shop list one read this flag to clear old items before
		// adding the reloaded ones.
		this.fragment.isRefreshing = true;
		this.fragment.loadMineInfo();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
		this.fragment.isRefreshing = false;
		this.fragment.loadMore(this.fragment.currentTab);
	}

	final MineFragment fragment;
}
