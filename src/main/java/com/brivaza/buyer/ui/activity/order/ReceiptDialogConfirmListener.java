/*
 * Confirms receipt: closes the dialog, shows a progress dialog, then asks the activity to send the
 * confirmation.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" confirms that the payment was received.
 */
final class ReceiptDialogConfirmListener implements View.OnClickListener {
	final NewOrderDetail activity;
	final Dialog dialog;

	ReceiptDialogConfirmListener(NewOrderDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog goes before the progress dialog appears, so only one shows.
		dialog.dismiss();
		activity.showProgressDialog("正在提交");
		activity.confirmReceipt();
	}
}
