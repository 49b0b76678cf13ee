/*
 * Confirms shipping without logistics: the dialog closes, progress shows, and the request goes out
 * with a callback that reloads the detail on success.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" ships the order without logistics.
 */
final class NoLogisticsDialogConfirmListener implements View.OnClickListener {
	final NewOrderDetail activity;
	final Dialog dialog;

	NoLogisticsDialogConfirmListener(NewOrderDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.showProgressDialog("正在提交");
		// OrderChangedCallback hides the progress dialog.
		activity.actionController.sendWithoutLogistics(activity.orderId, new OrderChangedCallback(activity));
	}
}
