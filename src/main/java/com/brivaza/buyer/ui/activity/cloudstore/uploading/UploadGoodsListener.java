package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.Intent;
import android.view.View;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Uploaded goods lead to the success page and close this one; a failure offers to upload again.
 */
final class UploadGoodsListener implements ResponseCallback<String> {
	final UploadGoodsActivity activity;

	UploadGoodsListener(UploadGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		activity.uploadLayout.setFocusable(true);
		if (response.hasError()) {
			activity.showUploadFailureDialog();
			return;
		}
		activity.progressBar.setVisibility(View.GONE);
		activity.startActivityForResult(new Intent(activity, UploadSucceedActivity.class), 2);
		activity.finish();
	}
}
