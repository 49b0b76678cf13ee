package com.brivaza.buyer.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class NearbyListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final NearbyAdapter adapter;
    final NearbyFragment fragment;

    NearbyListRefreshListener(NearbyFragment nearbyFragment, NearbyAdapter adapter) {
		this.fragment = nearbyFragment;
		this.adapter = adapter;
	}

	/**
	 * Runs synchronously: re-reads the last location, redraws the one row with the new address,
	 * then calls onRefreshComplete() on refreshList.
	 */
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.refreshLocation();
		adapter.notifyDataSetChanged();
		fragment.refreshList.onRefreshComplete();
	}

}
