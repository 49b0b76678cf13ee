/*
 * Checks a verification code for ShowInfoCheck. A success value of 1 opens ResetPwdActivity with
 * the check's findType and contactValue and closes the check screen. Any other value toasts a
 * wrong-code notice.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 验证验证码回调
 */
final class VerifyCodeCallback implements ResponseCallback<VerifyCode> {

	final ShowInfoCheck check;

	VerifyCodeCallback(ShowInfoCheck check) {
		this.check = check;
	}

	@Override
	public final void onResponse(ApiResponse<VerifyCode> result) {
		// No loading dialog is dismissed before the reply is handled here.
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(check, result.getMessage());
			}
		} else {
			final VerifyCode verifyCode = result.getData();
			// getData() is dereferenced directly, so a success reply must carry data.
			if (verifyCode.getSuccess() == 1) {
				final Intent intent = ResetPwdActivity.createIntent(check, check.findType, check.contactValue);
				check.startActivity(intent);
				check.finish();
			} else {
				ToastUtils.showToast(check, "验证码错误！");
			}
		}
	}
}
