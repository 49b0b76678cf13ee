/*
 * Closes its dialog on a click; receipt is not confirmed and no request is sent.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.view.View;

/**
 * "No" closes the order action dialog.
 */
final class ReceiptDialogCancelListener implements View.OnClickListener {
	final NewOrderDetail activity;
	final Dialog dialog;

	ReceiptDialogCancelListener(NewOrderDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
