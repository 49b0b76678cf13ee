package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.util.Log;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Routes from PwdManageActivity once the pay-password status arrives; every successful reply
 * finishes PwdManageActivity once its binding status has loaded.
 */
final class PwdStatusCallback implements ResponseCallback<String> {

	final PwdManageActivity activity;

	PwdStatusCallback(PwdManageActivity activity) {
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
			String payPass = result.getData();
			// Both branches read activity.bindingStatus, so nothing happens until it has loaded.
			if (activity.bindingStatus == null) {
				return;
			}
			if ("1".equals(payPass)) {
				Log.d("pwd", "有密码");
				final Intent intent = SafeCheckActivity.createIntent(activity, activity.bindingStatus.getMobile(), activity.bindingStatus.getEmail());
				activity.startActivity(intent);// 认证页面
				activity.finish();
			} else {
				// Without a password, a mobile flag of "1" still leads to SafeCheckActivity; only
				// other values lead to ShopInfoMobileActivity.
				if ("1".equals(activity.bindingStatus.getIsMobile())) {
					final Intent intent = SafeCheckActivity.createIntent(activity, activity.bindingStatus.getMobile(), activity.bindingStatus.getEmail());
					activity.startActivity(intent);
					activity.finish();
				} else {
					final Intent intent = ShopInfoMobileActivity.createIntent(activity);
					activity.startActivity(intent); // 手机找回
					activity.finish();
				}
			}
		}
	}
}
