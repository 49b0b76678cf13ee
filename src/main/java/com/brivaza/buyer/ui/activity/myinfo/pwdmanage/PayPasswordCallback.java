/*
 * Handles the reply to setting a new payment password. An error closes the dialog and shows any
 * server message. Success shows the returned text and calls NewPayPasswordActivity.loadPassState
 * to fetch the pass state, whose reply decides where the flow goes next.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PayPasswordCallback implements ResponseCallback<String> {

    final NewPayPasswordActivity activity;

    PayPasswordCallback(final NewPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final ApiResponse<String> response) {
        if (response.hasError()) {
            activity.closeProgressDialog();
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            final String data = response.getData();
            // Null data counts as failure and closes the dialog. On the non-null path the dialog
            // is left to the pass-state reload.
            if (data == null) {
                activity.closeProgressDialog();
                ToastUtils.showToast(activity, "返回数据为空");
            } else {
                ToastUtils.showToast(activity, data);
                NewPayPasswordActivity.loadPassState(activity);
            }
        }
    }
}
