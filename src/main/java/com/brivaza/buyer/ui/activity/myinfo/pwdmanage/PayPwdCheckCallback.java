/*
 * Routes after a pay-password check. When the reply's "payPass" is "1", it opens
 * PayPwdManageActivity. Otherwise it opens ValidatePhoneActivity, returning to the calling
 * activity's class. In both cases the "phone" entry picks the variant. A null map toasts an
 * empty-data notice, and errors toast only when they carry a message.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;
import android.text.TextUtils;

import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

/**
 * 检查支付密码回调
 */
final class PayPwdCheckCallback implements ResponseCallback<HashMap<String, String>> {

	private final BaseActivity activity;

	PayPwdCheckCallback(BaseActivity activity) {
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
					// Trimming makes a whitespace-only phone such as "  " count as missing here,
					// so that case opens PayPwdManageActivity without the hasPhone extra.
					if (phone == null || phone.trim().length() == 0) {
						final Intent intent = new Intent(activity, PayPwdManageActivity.class);
						activity.startActivity(intent);
					} else {
						final Intent intent = new Intent(activity, PayPwdManageActivity.class);
						// Only this branch sets hasPhone; the other branch leaves the extra absent
						// rather than false.
						intent.putExtra("hasPhone", true);
						activity.startActivity(intent);
					}
				} else {
					// TextUtils.isEmpty does not trim, so here "  " counts as a phone and selects
					// mode 1.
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
