/*
 * After the mobile number is submitted, finishes the activity either way. When fromManager equals
 * "flag", it continues to ResetPwdActivity in "mobile" mode with the number. Otherwise it returns
 * RESULT_OK with the number under param_mobile. Errors only toast.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ShopInfoSubmitCallback implements ResponseCallback<Void> {

	final ShopInfoMobileActivity activity;

	ShopInfoSubmitCallback(ShopInfoMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<Void> result) {
		activity.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(activity, result.getMessage());
			}
		} else {
			if ("flag".equals(activity.fromManager)) {
				final Intent intent = ResetPwdActivity.createIntent(activity, "mobile", activity.mobile);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// This result reaches the previous screen only if that screen started this one for
				// a result.
				activity.setResult(Activity.RESULT_OK, new Intent().putExtra("param_mobile", activity.mobile));
				activity.finish();
			}

		}
	}

}
