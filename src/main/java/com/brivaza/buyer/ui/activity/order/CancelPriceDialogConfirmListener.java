/*
 * Confirms cancelling the order: the dialog closes, a progress dialog shows, and the cancel
 * request goes out.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" cancels the order.
 */
final class CancelPriceDialogConfirmListener implements View.OnClickListener {
	final NewOrderDetail activity;
	final Dialog dialog;

	CancelPriceDialogConfirmListener(NewOrderDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closed first so the progress dialog is the only one showing; OrderChangedCallback hides
		// it when the reply arrives.
		dialog.dismiss();
		activity.showProgressDialog("正在提交");
		activity.actionController.cancelOrder(activity.orderId, new OrderChangedCallback(activity));
	}
}
