/*
 * Toasts the server's reply to a nickname save. An error message keeps the screen open for another
 * try, while on success the returned data string is toasted and then the screen closes.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Handles the reply to EditActivity.saveNickName. Only one branch finishes the screen.
 */
final class EditResponseCallback implements ResponseCallback<String> { final EditActivity activity;

	EditResponseCallback(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			activity.showToast(response.getMessage());
		} else {
			activity.showToast(response.getData());
			activity.finish();
		}
	}

}
