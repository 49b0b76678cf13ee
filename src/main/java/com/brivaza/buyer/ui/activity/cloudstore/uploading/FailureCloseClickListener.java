/*
 * Closes the upload failure dialog it was built with, without uploading the goods again.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the upload failure dialog.
 */
final class FailureCloseClickListener implements View.OnClickListener {
	final UploadGoodsActivity activity;
	private final Dialog dialog;

	FailureCloseClickListener(UploadGoodsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
