/*
 * Confirms deleting: closes the dialog, then asks the activity to delete the order.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" deletes the order.
 */
final class DeleteOrderDialogConfirmListener implements View.OnClickListener {
	final NewOrderDetail activity;
	final Dialog dialog;

	DeleteOrderDialogConfirmListener(NewOrderDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before deleteOrder runs, so the dialog is gone whatever the request does.
		dialog.dismiss();
		activity.deleteOrder();
	}
}
