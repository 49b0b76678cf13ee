package com.brivaza.buyer.ui.activity.cloudcard;

import android.text.TextUtils;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Reply to submitting an amount on a scanned card: the result is shown and the card page reloads
 * with the new state.
 */
final class CommitConversionListener implements ResponseCallback<String> {

	final CloudCardWeb activity;

	CommitConversionListener(CloudCardWeb activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(activity, response.getMessage());
			}
			return;
		}
		if (!TextUtils.isEmpty(response.getData())) {
			ToastUtils.showToast(activity, response.getData());
		}
		activity.loadPage();
	}
}
