package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the description row puts the cursor into its input and opens the keyboard.
 */
final class DescribeClickListener implements View.OnClickListener {
	final UploadGoodsActivity activity;

	DescribeClickListener(UploadGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goodsDescribeEdit.requestFocus();
		activity.goodsDescribeEdit.setSelection(activity.goodsDescribeEdit.getText().length());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.goodsDescribeEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
