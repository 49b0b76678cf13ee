package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ForumRetryListener implements RetryCallback { final ForumActivity activity;

	ForumRetryListener(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRetry() {
		// A retry reloads the address the web view last loaded.
		activity.webView.loadUrl(activity.webView.getUrl());
	}
}
