package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.view.View;

/**
 * Closes the success page (its result is already RESULT_OK).
 */
final class SendSuccessClickListener implements View.OnClickListener {
	final SendSuccessActivity activity;

	SendSuccessClickListener(SendSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
