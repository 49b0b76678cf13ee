package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class RealNameResponseCallback implements ResponseCallback<Void> { final EditRealNameActivity activity;

	RealNameResponseCallback(EditRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<Void> response) {
		// Finishes whatever the outcome; the response is never inspected.
		activity.finish();
	}
}
