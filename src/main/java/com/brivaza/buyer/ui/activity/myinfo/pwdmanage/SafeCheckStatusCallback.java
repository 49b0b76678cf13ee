/*
 * Loads the binding status into SafeCheckActivity and reveals the email and mobile check views for
 * which emailStatus() or mobileStatus() returns true. Both checks run independently, so both views
 * can appear. Views are only ever shown here, never hidden.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.view.View;

import com.brivaza.buyer.model.myinfo.BindingStatus;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class SafeCheckStatusCallback implements ResponseCallback<BindingStatus> {

	final SafeCheckActivity activity;

	SafeCheckStatusCallback(SafeCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<BindingStatus> result) {
		activity.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(activity, result.getMessage());
			}
		} else {
			// Both checks below call methods on this value, so a successful reply must carry
			// non-null data.
			activity.bindingStatus = result.getData();
			// A null view is skipped, leaving the other check unaffected.
			if (activity.emailCheckView != null && activity.bindingStatus.emailStatus()) { // 邮箱状态判断
				activity.emailCheckView.setVisibility(View.VISIBLE);
			}
			if (activity.mobileCheckView != null && activity.bindingStatus.mobileStatus()) { // 手机状态判断
				activity.mobileCheckView.setVisibility(View.VISIBLE);
			}
		}
	}
}
