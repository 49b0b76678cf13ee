/*
 * Routes PwdManageActivity once the pay-password status arrives. If payPass is "1", it opens
 * PayPwdManageActivity and adds hasPhone=true only when phone is non-empty. Otherwise it opens
 * ValidatePhoneActivity with SettingNewActivity as the return target: mode 0 for a missing phone,
 * mode 1 otherwise. The progress dialog closes first in every case, and a null map toasts an
 * empty-data notice.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.text.TextUtils;

import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class PayPwdStatusCallback implements ResponseCallback<HashMap<String, String>> {

	final PwdManageActivity activity;

	PayPwdStatusCallback(PwdManageActivity activity) {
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
				if ("1".equals(payPass)) {
					// 已设置支付密码
					if (TextUtils.isEmpty(phone)) {
						// TextUtils.isEmpty does not trim, so a phone of " " counts as present and
						// gets hasPhone.
						final Intent intent = new Intent(activity, PayPwdManageActivity.class);
						activity.startActivity(intent);
					} else {
						final Intent intent = new Intent(activity, PayPwdManageActivity.class);
						intent.putExtra("hasPhone", true);
						activity.startActivity(intent);
					}
				} else {
					// Here trimming makes " " count as missing, selecting mode 0.
					if (phone == null || phone.trim().length() == 0) {
						final Intent intent = ValidatePhoneActivity.createIntent(activity, 0, phone,
								SettingNewActivity.class);
						activity.startActivity(intent);
					} else {
						final Intent intent = ValidatePhoneActivity.createIntent(activity, 1, phone,
								SettingNewActivity.class);
						activity.startActivity(intent);
					}
				}
			} else {
				ToastUtils.showToast(activity, "返回数据为空");
			}
		}
	}
}
