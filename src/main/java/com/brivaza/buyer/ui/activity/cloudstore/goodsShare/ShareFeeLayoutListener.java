package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * Retry on the fee page's error view loads the fees again.
 */
final class ShareFeeLayoutListener implements RetryCallback {
	final ShareFeeActivity activity;

	ShareFeeLayoutListener(ShareFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.layoutHelper.showLoading();
		activity.loadFees();
	}
}
