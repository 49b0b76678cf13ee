/*
 * Reveals SafeCheckActivity's password-answer view when the reply data is "1"; any other value
 * leaves its visibility unchanged. The progress dialog closes first, and errors toast their
 * message when present.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.view.View;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class SafeCheckCallback implements ResponseCallback<String> {

	final SafeCheckActivity activity;

	SafeCheckCallback(SafeCheckActivity activity) {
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
			final String pwdcheckmark = result.getData();
			// A null view is skipped rather than failing, so the reply may arrive while the view
			// is unset.
			if (activity.pwdAnswerView != null && "1".equals(pwdcheckmark)) {
				activity.pwdAnswerView.setVisibility(View.VISIBLE);
			}
		}
	}
}
