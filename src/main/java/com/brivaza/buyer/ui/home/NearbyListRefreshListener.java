package com.brivaza.buyer.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

final class NearbyListRefreshListener implements n<ListView> {
    private final NearbyAdapter adapter;
    final NearbyFragment fragment;

    NearbyListRefreshListener(NearbyFragment nearbyFragment, NearbyAdapter adapter) {
		this.fragment = nearbyFragment;
		this.adapter = adapter;
	}

	/**
	 * Runs synchronously: re-reads the last location, redraws the one row with the new address,
	 * then calls q() on refreshList.
	 */
	@Override
	public final void a(PullToRefreshBase<ListView> refreshView) {
		fragment.refreshLocation();
		adapter.notifyDataSetChanged();
		fragment.refreshList.q();
	}

}
