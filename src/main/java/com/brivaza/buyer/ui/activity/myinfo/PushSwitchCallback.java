package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Handles the reply to a push switch request. pushState holds the value that was requested.
 */
final class PushSwitchCallback implements ResponseCallback<Void> { private final int pushState;
	final SettingNewActivity activity;

	PushSwitchCallback(SettingNewActivity activity, int pushState) {
		this.activity = activity;
		this.pushState = pushState;
	}
	@Override
	public final void onResponse(ApiResponse<Void> response) {
		activity.progressDialog.dismiss();
		if (!response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			activity.setPushSwitch(pushState);
		}
		// The state toast appears only after a user tap, never on the initial load, and whether or
		// not the request succeeded.
		if(!activity.isInitialState) {
			if (pushState == 2) {
				activity.showToast("推送状态：关闭");
			} else {
				activity.showToast("推送状态：开启");
			}
		}
	}
}
