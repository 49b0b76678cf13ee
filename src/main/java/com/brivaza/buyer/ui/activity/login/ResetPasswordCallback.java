/*
 * Handles the captcha check in the find-password flow. A successful VerifyCode opens
 * ReSetPasswordActivity for result with the phone and the user id held in activity.elapsed. A
 * failed check or server error only shows a toast.
 */
package com.brivaza.buyer.ui.activity.login;

import android.content.Intent;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ResetPasswordCallback implements ResponseCallback<VerifyCode> {

    @Override
    public final void onResponse(ApiResponse<VerifyCode> response) {
        // No dialog or button is reset here, because FindPasswordCodeCallback already did that
        // before sending this request.
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(parent.activity, response.getMessage());
            }
        } else {
            VerifyCode code = response.getData();
            boolean success = code.isSuccess();
            if (success) {
                Intent i = new Intent(parent.activity, ReSetPasswordActivity.class);
                i.putExtra("phone_number", phone);
                i.putExtra("user_id", parent.activity.elapsed);
                // Started for result with request code 103, so the reset screen's result comes
                // back to FindForgetInfoActivity.
                parent.activity.startActivityForResult(i, 103);
            } else {
                ToastUtils.showToast(parent.activity, "");
            }
        }
    }

    ResetPasswordCallback(FindPasswordCodeCallback parent, String phone) {
        this.parent = parent;
        this.phone = phone;
    }

    final FindPasswordCodeCallback parent;

    private final String phone;
}
