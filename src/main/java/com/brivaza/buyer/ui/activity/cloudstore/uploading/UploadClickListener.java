package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.view.View;

/**
 * "上款" checks the form and uploads the goods.
 */
final class UploadClickListener implements View.OnClickListener {
	final UploadGoodsActivity activity;

	UploadClickListener(UploadGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploadGoods();
	}
}
