/*
 * Finishes saving password-protection answers. After the progress dialog closes, a non-null reply
 * string is toasted and the activity's returnToSettings() is called. Null data or an error keeps
 * the user here.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class SetPasswordProtectCallback implements ResponseCallback<String> {

	final SetPasswordProtectActivity activity;

	SetPasswordProtectCallback(SetPasswordProtectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<String> result) {
		activity.closeProgressDialog();
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(activity, result.getMessage());
			}
		} else {
			final String success = result.getData();
			// An empty string still counts as success and triggers the return.
			if (success != null) {
				ToastUtils.showToast(activity, success);
				activity.returnToSettings();
			}
		}
	}
}
