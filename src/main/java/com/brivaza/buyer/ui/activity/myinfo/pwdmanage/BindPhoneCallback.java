/*
 * Handles the server reply to binding a new phone number in add mode. The progress dialog closes
 * first on every path. An error shows any server message. Data "1" counts as success, opens the
 * new payment password screen and finishes this one. Any other data shows a failure toast and
 * leaves the screen open for a retry.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class BindPhoneCallback implements ResponseCallback<String> {

    final ValidatePhoneActivity activity;

    BindPhoneCallback(final ValidatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final ApiResponse<String> response) {
        activity.closeProgressDialog();
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            final String data = response.getData();
            if ("1".equals(data)) {
                ToastUtils.showToast(activity, "绑定手机成功");
                activity.startActivity(new Intent(activity,
                        NewPayPasswordActivity.class));
                activity.finish();
            } else {
                ToastUtils.showToast(activity, "绑定手机失败");
            }
        }
    }

}
