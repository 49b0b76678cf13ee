/*
 * Receives the binding-status reply for PwdManageActivity, closing its progress dialog and, on
 * success, storing the result in activity.bindingStatus, which PwdStatusCallback reads before it
 * routes.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.buyer.model.myinfo.BindingStatus;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class BindingStatusCallback implements ResponseCallback<BindingStatus> {

	final PwdManageActivity activity;

	BindingStatusCallback(PwdManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<BindingStatus> result) {
		activity.closeProgressDialog();
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(activity, result.getMessage());
			}
		} else {
			// Assigned without a null check, so a successful reply whose data is null leaves
			// bindingStatus null.
			activity.bindingStatus = result.getData();
		}
	}
}
