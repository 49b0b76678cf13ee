package com.brivaza.buyer.ui.home;

import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.o;

final class RefreshListener implements o<HeaderGridView> {
	RefreshListener(final MineFragment mineFragment) {
		this.fragment = mineFragment;
	}

	@Override
	public final void a() {
		// ShopListResponseListener clears its list while this flag is set; b() clears the flag so
		// later results are appended.
		this.fragment.isRefreshing = true;
		this.fragment.loadMineInfo();
	}

	@Override
	public final void b() {
		this.fragment.isRefreshing = false;
		this.fragment.loadMore(this.fragment.currentTab);
	}

	final MineFragment fragment;
}
