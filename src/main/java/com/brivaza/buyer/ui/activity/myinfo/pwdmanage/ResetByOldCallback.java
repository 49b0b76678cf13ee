/*
 * After a reset-by-old-password request, closes the progress dialog. If the reply carries a
 * non-null string, it toasts that string and replaces ResetPasswordByOldActivity with
 * NewPayPasswordActivity.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ResetByOldCallback implements ResponseCallback<String> {

	final ResetPasswordByOldActivity activity;

	ResetByOldCallback(ResetPasswordByOldActivity activity) {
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
			final String success = result.getData();
			// The server's message doubles as the success marker, so a successful reply with null
			// data leaves the user on this screen.
			if (success != null) {
				ToastUtils.showToast(activity, success);
				final Intent intent = new Intent(activity, NewPayPasswordActivity.class);
				activity.startActivity(intent);
				// Finishing removes this screen, so back from the new screen does not return here.
				activity.finish();
			}
		}
	}
}
