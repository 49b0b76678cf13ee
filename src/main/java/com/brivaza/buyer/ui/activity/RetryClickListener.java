package com.brivaza.buyer.ui.activity;

import android.view.View;

/**
 * Retry hides itself and reads the server time again.
 */
final class RetryClickListener implements View.OnClickListener {
	final GetAccessActivity activity;

	RetryClickListener(GetAccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshView.setVisibility(View.GONE);
		activity.loadServerTime();
	}
}
