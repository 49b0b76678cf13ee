/*
 * Completes a password reset. A data value of exactly "1" opens LoginActivity and closes
 * ResetPwdActivity. Any other value, null included, toasts a failure notice and keeps the screen
 * open.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.buyer.ui.activity.login.LoginActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ResetPwdCallback implements ResponseCallback<String> {

	final ResetPwdActivity activity;

	ResetPwdCallback(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<String> result) {
		// loadingDialog is dismissed directly, so it must be non-null whenever a reply arrives.
		activity.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(activity, result.getMessage());
			}
		} else {
			final String flag = result.getData();
			if ("1".equals(flag)) {
				final Intent intent = new Intent(activity, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// Reached for null data as well as for any string other than "1".
				ToastUtils.showToast(activity, "设置失败！");
			}
		}
	}
}
