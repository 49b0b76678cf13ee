package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.app.Dialog;
import android.view.View;

/**
 * "重新上款" closes the failure dialog and uploads the goods again.
 */
final class ReuploadClickListener implements View.OnClickListener {
	final UploadGoodsActivity activity;
	private final Dialog dialog;

	ReuploadClickListener(UploadGoodsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.uploadGoods();
	}
}
