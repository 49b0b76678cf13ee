package com.brivaza.buyer.ui.activity.visitmarket.goodsdetail;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * Retry on the error page loads the comments again.
 */
final class ItemViewHolder implements RetryCallback {
	final GoodsCommentActivity activity;

	ItemViewHolder(GoodsCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.pageLayout.showLoading();
		activity.loadComments();
	}
}
