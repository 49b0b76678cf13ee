/*
 * Turns a reply map carrying "passProtect" and "phone" into a ValidatePhoneActivity launch. Mode 0
 * is used when the phone is null or empty, and it returns to the calling activity's own class.
 * Otherwise mode 2 is used if passProtect is "1" and mode 1 for any other value, and both return
 * to SettingNewActivity. Error replies toast only when they carry a message, and a null map toasts
 * an empty-data notice.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.text.TextUtils;

import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.myinfo.SettingNewActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class PassProtectCallback2 implements ResponseCallback<HashMap<String, String>> {

	private final BaseActivity activity;

	PassProtectCallback2(BaseActivity activity) {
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
				final String passProtect = map.get("passProtect");
				String phone = map.get("phone");
				if (TextUtils.isEmpty(phone)) {
					// The phone passed here is null or empty, as is.
					final Intent intent = ValidatePhoneActivity.createIntent(activity, 0, phone,
							activity.getClass());
					activity.startActivity(intent);
				} else {
					// "1".equals puts a missing passProtect key, which reads as null, on the
					// mode-1 branch.
					if ("1".equals(passProtect)) { // 如果已设置了密保问题
						final Intent intent = ValidatePhoneActivity.createIntent(activity, 2, phone,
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
