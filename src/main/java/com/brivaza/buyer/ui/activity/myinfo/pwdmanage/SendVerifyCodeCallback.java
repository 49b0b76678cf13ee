/*
 * Handles the send-code reply for ShowInfoCheck. On success it starts the resend countdown, and it
 * stops the countdown again if the code was not sent. It toasts a sent or failed notice
 * accordingly.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 发送验证回调
 */
final class SendVerifyCodeCallback implements ResponseCallback<VerifyCode> {

	final ShowInfoCheck check;

	SendVerifyCodeCallback(ShowInfoCheck check) {
		this.check = check;
	}

	@Override
	public final void onResponse(ApiResponse<VerifyCode> result) {
		check.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(check, result.getMessage());
			}
		} else {
			// The countdown starts before the success flag is read, so a reply with success 0
			// starts it and then stops it at once. Error replies never start it.
			check.startCountDown();
			final VerifyCode verifyCode = result.getData();
			// getData() is dereferenced directly, so success replies must carry data.
			if (verifyCode.getSuccess() == 1) {
				ToastUtils.showToast(check, "验证码已发出！请注意查收");
			} else {
				check.stopCountDown();
				ToastUtils.showToast(check, "对不起，验证码发送失败！请重新发送");
			}
		}
	}
}
