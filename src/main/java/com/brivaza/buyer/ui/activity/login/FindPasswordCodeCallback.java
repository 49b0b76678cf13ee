/*
 * Handles the server's user lookup in the find-password submit step. On success it stores the
 * returned userId on the activity and calls userApi.verifyMobileCaptcha for phone and password
 * under "findPassword". ResetPasswordCallback handles that result and opens ReSetPasswordActivity.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class FindPasswordCodeCallback implements ResponseCallback<HashMap<String, String>> {

    @Override
    public final void onResponse(ApiResponse<HashMap<String, String>> response) {
        // The dialog and submit button are restored before the result is checked, so both the
        // error path and the success path leave the screen usable.
        activity.progressDialog.cancel();
        activity.submitButton.setEnabled(true);
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
        } else {
            //处理数据
            HashMap<String, String> map = response.getData();
            // A missing or non-numeric userId makes Integer.parseInt throw NumberFormatException.
            // ResetPasswordCallback later reads activity.elapsed as the user id extra.
            int userId = Integer.parseInt(map.get("userId"));
            activity.elapsed = userId;

            activity.userApi.verifyMobileCaptcha(phone, password, "findPassword",
                    new ResetPasswordCallback(FindPasswordCodeCallback.this, phone)
            );
        }

    }

    private final String phone;

    private final String password;

    FindPasswordCodeCallback(FindForgetInfoActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    final FindForgetInfoActivity activity;
}
