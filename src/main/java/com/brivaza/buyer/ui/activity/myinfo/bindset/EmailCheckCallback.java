/*
 * Closes the progress dialog on every reply, then either keeps the user on the e-mail check with a
 * toast or moves on to BindPhoneActivity.
 */
package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.content.Intent;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Reply to checking the e-mail code: once the account is verified, the phone is bound on the next
 * screen.
 */
final class EmailCheckCallback implements ResponseCallback<VerifyCode> {

    final BindPhoneEmailActivity activity;

    EmailCheckCallback(BindPhoneEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<VerifyCode> response) {
        activity.messageDialog.dismiss();
        // An error, an empty payload and a VerifyCode not marked success are all treated as
        // failure. The toast uses the server's message if there is one, otherwise 验证码错误.
        if (response.hasError() || response.getData() == null || !response.getData().isSuccess()) {
            ToastUtils.showToast(activity, response.hasMessage() ? response.getMessage() : "验证码错误");
            return;
        }
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
        activity.finish();
    }
}
