package com.brivaza.buyer.ui.activity.order;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * Retry on the error page loads the order detail again.
 */
final class TitleBarClickListener implements RetryCallback {
	final NewOrderDetail activity;

	TitleBarClickListener(NewOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.pageState.showLoading();
		activity.loadOrderDetail();
	}
}
