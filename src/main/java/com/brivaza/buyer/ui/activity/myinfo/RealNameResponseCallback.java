package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class RealNameResponseCallback implements ResponseCallback<Void> { final EditRealNameActivity activity;

	RealNameResponseCallback(EditRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<Void> response) {
		// A failed save keeps the screen open, so the name can be saved again.
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		activity.finish();
	}
}
