package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * Retry on the error view loads the first page again.
 */
final class SelectGoodsLayoutListener implements RetryCallback {
	final SelectGoodsActivity activity;

	SelectGoodsLayoutListener(SelectGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.layoutHelper.showLoading();
		activity.page = 1;
		activity.loadGoods();
	}
}
