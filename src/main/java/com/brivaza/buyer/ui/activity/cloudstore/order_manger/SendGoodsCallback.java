/*
 * Handles the ship request: the dialog closes either way, a failure shows the server's message or
 * a retry prompt, and success opens SendSuccessActivity with request 17.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * A shipped order leads to the success page (request 17).
 */
final class SendGoodsCallback implements ResponseCallback<String> {
	final SendGoodsActivity activity;

	SendGoodsCallback(SendGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		activity.loadingDialog.dismiss();
		if (response.hasError()) {
			activity.showToast(response.hasMessage() ? response.getMessage() : "发货失败，请重试");
			return;
		}
		activity.startActivityForResult(new Intent(activity, SendSuccessActivity.class), 17);
	}
}
