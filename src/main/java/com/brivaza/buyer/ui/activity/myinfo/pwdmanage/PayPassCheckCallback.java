/*
 * Checks a reply map for "payPass" and "phone". Only when payPass is not "1" does it open
 * ValidatePhoneActivity, returning afterwards to the calling activity's class: mode 0 when phone
 * is null or empty, mode 1 otherwise. When payPass is "1", nothing happens beyond closing the
 * dialog. Errors toast only when a message is present.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.text.TextUtils;

import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class PayPassCheckCallback implements ResponseCallback<HashMap<String, String>> {

	private final BaseActivity activity;

	PayPassCheckCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<HashMap<String, String>> result) {
		activity.closeProgressDialog();
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(activity, result.getMessage());
			}
		} else {
			HashMap<String, String> map = result.getData();
			if (map != null) {
				final String payPass = map.get("payPass");
				String phone = map.get("phone");
				// A missing payPass key yields null, which also counts as not "1" and starts
				// validation.
				if (!"1".equals(payPass)) {
					if (TextUtils.isEmpty(phone)) {
						final Intent intent = ValidatePhoneActivity.createIntent(activity, 0, phone,
								activity.getClass());
						activity.startActivity(intent);
					} else {
						final Intent intent = ValidatePhoneActivity.createIntent(activity, 1, phone,
								activity.getClass());
						activity.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToast(activity, "返回数据为空");
			}
		}
	}
}
