package com.brivaza.buyer.ui.activity.hotshot;

import com.handmark.pulltorefresh.library.o;

final class RefreshListener implements o {
	final HotShotActivity activity;

	RefreshListener(HotShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.refreshing = true;
		activity.page = 1;
		activity.loadData(activity.page , activity.refreshing);
	}

	@Override
	public final void b() {
		activity.refreshing = false;
		activity.loadData(activity.page + 1, activity.refreshing);
	}
}
