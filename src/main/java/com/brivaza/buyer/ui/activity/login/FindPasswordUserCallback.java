/*
 * First step of sending a find-password code. After the user lookup succeeds, it records the
 * userId on the activity, disables the send button and requests a "findPassword" captcha for the
 * phone. SendCodeCallback then starts the resend countdown.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class FindPasswordUserCallback implements ResponseCallback<HashMap<String, String>> {

    @Override
    public final void onResponse(ApiResponse<HashMap<String, String>> response) {
        activity.progressDialog.cancel();
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            //处理数据
            HashMap<String, String> map = response.getData();
            int userId = Integer.parseInt(map.get("userId"));
            activity.elapsed = userId;
            // The button stays disabled while the captcha request is in flight. SendCodeCallback
            // enables it again and turns it off only if the send succeeds.
            activity.sendCodeButton.setEnabled(false);
            activity.userApi.createCaptcha(phone, "findPassword",
                    new SendCodeCallback(FindPasswordUserCallback.this)
            );
        }

    }

    private final String phone;

    FindPasswordUserCallback(FindForgetInfoActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    final FindForgetInfoActivity activity;
}
