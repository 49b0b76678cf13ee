/*
 * Applies the server's push status to the settings switch on load. An error disables the switch,
 * so it cannot be toggled without a known state; errors whose message contains the fixed text in
 * the check are not toasted.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.buyer.model.setting.PushStatus;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PushStatusCallback implements ResponseCallback<PushStatus> { final SettingNewActivity activity;

	PushStatusCallback(SettingNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<PushStatus> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				String msg = response.getMessage();
				if (!msg.contains("data 必须是数组")){
					activity.showToast(msg);
				}
			}
			activity.browserCheckbox.setEnabled(false);
		}else {
			activity.browserCheckbox.setEnabled(true);
			PushStatus pushStatus = response.getData();
			activity.setPushSwitch(pushStatus.getStatus());
		}
	}
}
