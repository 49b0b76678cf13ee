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
		} else {
			// The server kept the old state, so the switch shows it again.
			activity.setPushSwitch(pushState == 2 ? 1 : 2);
		}
		// The state toast appears only after a user tap that the server accepted, never on the
		// initial load.
		if(!activity.isInitialState && !response.hasError()) {
			if (pushState == 2) {
				activity.showToast("推送状态：关闭");
			} else {
				activity.showToast("推送状态：开启");
			}
		}
	}
}
