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
		activity.loadData(activity.page, activity.refreshing);
	}
}
