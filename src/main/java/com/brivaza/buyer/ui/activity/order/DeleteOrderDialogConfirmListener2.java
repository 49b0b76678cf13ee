package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.view.View;

/**
 * "Yes" deletes the order.
 */
final class DeleteOrderDialogConfirmListener2 implements View.OnClickListener {
	final NewOrderDetail activity;
	final Dialog dialog;

	DeleteOrderDialogConfirmListener2(NewOrderDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.deleteOrder();
	}
}
