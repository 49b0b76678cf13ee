package com.brivaza.buyer.ui.activity;

import android.view.View;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Access granted closes the network error screen; otherwise the retry is offered.
 */
final class AccessCallback implements ResponseCallback<String> {
	final GetAccessActivity activity;

	AccessCallback(GetAccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			activity.refreshView.setVisibility(View.VISIBLE);
			return;
		}
		activity.finish();
	}
}
