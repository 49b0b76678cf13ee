/*
 * Loads the goods under edit into upstoreInfo and fills the form; a failure shows the server
 * message only when one exists.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import com.brivaza.buyer.model.cloudstore.upload.UpstoreInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The goods being edited fill the form.
 */
final class EditGoodsListener implements ResponseCallback<UpstoreInfo> {
	final UploadGoodsActivity activity;

	EditGoodsListener(UploadGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<UpstoreInfo> response) {
		if (response.hasError() || response.getData() == null) {
			if (response.hasMessage()) {
				ToastUtils.showToast(activity, response.getMessage());
			}
			return;
		}
		// showGoodsInfo is called right after, so upstoreInfo must be set first.
		activity.upstoreInfo = response.getData();
		activity.showGoodsInfo();
	}
}
