/*
 * A click dismisses the given dialog and no delete request is made, the same effect as
 * DeleteOrderDialogCancelListener.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.view.View;

/**
 * "No" closes the order action dialog.
 */
final class DeleteOrderDialogCancelListener2 implements View.OnClickListener {
	final NewOrderDetail activity;
	final Dialog dialog;

	DeleteOrderDialogCancelListener2(NewOrderDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
