/*
 * Reports a feedback submission result with fixed string resources rather than the server's
 * message. Only success closes the feedback screen, so after a failure the typed text stays for
 * resubmission.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class OpinionSubmitCallback implements ResponseCallback<Void> { final OpinionActivity activity;

	OpinionSubmitCallback(OpinionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<Void> response) {
		if (response.hasError()) {
			ToastUtils.showToast(activity, R.string.setting_feedback_send_fail);
		} else {
			ToastUtils.showToast(activity, R.string.setting_feedback_send_success);
			activity.finish();
		}
	}
}
