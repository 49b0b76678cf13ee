package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the price row puts the cursor into its input and opens the keyboard.
 */
final class PriceClickListener implements View.OnClickListener {
	final UploadGoodsActivity activity;

	PriceClickListener(UploadGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goodsPriceEdit.requestFocus();
		activity.goodsPriceEdit.setSelection(activity.goodsPriceEdit.getText().length());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.goodsPriceEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
