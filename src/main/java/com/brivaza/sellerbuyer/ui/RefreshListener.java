/*
 * Forwards a pull-to-refresh gesture straight to the RetryCallback; unlike RetryClickListener it
 * does not switch the manager into its loading state first.
 */
package com.brivaza.sellerbuyer.ui;

import com.brivaza.sellerbuyer.ui.activity.view.OnRefreshListener;

final class RefreshListener implements OnRefreshListener {
	final ViewStateManager owner;
	private final RetryCallback retryCallback;

	RefreshListener(ViewStateManager viewHelper, RetryCallback callback) {
		this.owner = viewHelper;
		this.retryCallback = callback;
	}

	@Override
	public final void onRefresh() {
		retryCallback.onRetry();
	}
}
