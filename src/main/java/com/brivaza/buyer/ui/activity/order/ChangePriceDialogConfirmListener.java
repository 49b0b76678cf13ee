package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.brivaza.buyer.R;

/**
 * "Yes" submits the typed price; a rejected price (the field is cleared) keeps the dialog open.
 */
final class ChangePriceDialogConfirmListener implements View.OnClickListener {
	final NewOrderDetail activity;
	final Dialog dialog;

	ChangePriceDialogConfirmListener(NewOrderDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.changePrice();
		EditText priceEdit = (EditText) dialog.findViewById(R.id.et_newprice);
		if (priceEdit.length() > 0) {
			dialog.dismiss();
		}
	}
}
