/*
 * Handles the mobile-check reply for ShopInfoMobileActivity. Errors toast and stop the countdown,
 * and one exact already-bound message also sends the number to AnotherFindPwd and finishes.
 * Success starts the countdown and fills the bind tip with the masked number and the nickname.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ShopInfoMobileCheckCallback implements ResponseCallback<String> {

	final ShopInfoMobileActivity activity;
	/**
	 * Set to true by the only constructor.
	 */
	private final boolean showBindTip;

	ShopInfoMobileCheckCallback(ShopInfoMobileActivity activity) {
		this.activity = activity;
		this.showBindTip = true;
	}

	@Override
	public final void onResponse(ApiResponse<String> result) {
		activity.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(activity, result.getMessage());
			}
			// Matched by exact text against the server message, so any change in wording skips
			// this redirect.
			if ("该手机号码已经被其它帐号绑定过，请更换手机号码".equals(result.getMessage())) {
				Intent intent = new Intent(activity, AnotherFindPwd.class);
				intent.putExtra("mobilenum", activity.mobile);
				activity.startActivity(intent);
				activity.finish();
			}
			// Runs on every error, including after finish() on the redirect path.
			activity.stopCountDown();
		} else {
			activity.startCountDown();
			if (showBindTip) {
				if (activity.personInfo == null) {
					// The tip below is written only if personInfo is non-null after this call
					// returns.
					activity.loadPersonInfo();
				}
				if (activity.personInfo != null) {
					activity.bindTipView.setText(String.format("您的手机号（%s）将与优品账号(%s)绑定",
							CaptchaActivity.maskPhoneNumber(activity.mobile), activity.personInfo.getNickName()));
				}
			}
		}
	}
}
