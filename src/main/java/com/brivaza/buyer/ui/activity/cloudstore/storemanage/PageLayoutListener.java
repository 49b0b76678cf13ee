package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * Retry on the hub's error page loads the store page again.
 */
final class PageLayoutListener implements RetryCallback {
	final CloudStoreMainPageActivity activity;

	PageLayoutListener(CloudStoreMainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.pageFrame.showLoading();
		activity.loadData();
	}
}
