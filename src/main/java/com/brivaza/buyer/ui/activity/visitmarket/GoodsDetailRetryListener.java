/*
 * Retry handler for the goods detail error view that reloads, in the WebView, the URL the web
 * client currently reports.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * 重试
 */
final class GoodsDetailRetryListener implements RetryCallback {

	final GoodsDetailActivity activity;

	GoodsDetailRetryListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		activity.webView.loadUrl(activity.webClient.getUrl());
	}
}
