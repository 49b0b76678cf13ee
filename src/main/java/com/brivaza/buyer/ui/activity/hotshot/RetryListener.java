package com.brivaza.buyer.ui.activity.hotshot;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class RetryListener implements RetryCallback {
	final HotShotActivity activity;

	RetryListener(HotShotActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		// A failed pull-up asked for the page after the last one loaded, so the retry asks for it again.
		activity.loadData(activity.refreshing ? activity.page : activity.page + 1, activity.refreshing);
	}
}
