/*
 * Click handler for the error view: it shows the loading view before calling the retry, so the
 * error is hidden while reloading.
 */
package com.brivaza.sellerbuyer.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final ViewStateManager owner;
	private final RetryCallback retryCallback;

	RetryClickListener(ViewStateManager viewHelper, RetryCallback callback) {
		this.owner = viewHelper;
		this.retryCallback = callback;
	}

	@Override
	public final void onClick(View view) {
		owner.showLoading();
		retryCallback.onRetry();
	}
}
