/*
 * Handles the reply to checking the SMS code, with the next step chosen by the ID number given at
 * construction. With a null ID number (change mode), success shows the returned text and opens the
 * new payment password screen. With an ID number (forget mode), success chains
 * validatePassProtect, whose reply goes to NewPayPasswordCallback. Errors show any server message
 * and close the dialog.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PhoneVerifyCallback implements ResponseCallback<String> {

    private final String idNum;
    final ValidatePhoneActivity activity;

    PhoneVerifyCallback(final ValidatePhoneActivity activity, final String idNum) {
        this.activity = activity;
        this.idNum = idNum;
    }

    @Override
    public final void onResponse(final ApiResponse<String> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            }
            activity.closeProgressDialog();
        } else {
            // On the ID-number branch the dialog stays open across the second request;
            // NewPayPasswordCallback closes it when that reply arrives.
            if (idNum == null) {
                // 付款密码修改流程, 先验证手机
                // 后设置新密码
                activity.closeProgressDialog();
                String data = response.getData();
                ToastUtils.showToast(activity, data);
                activity.startActivity(new Intent(activity,
                        NewPayPasswordActivity.class));
                activity.finish();
            } else {
                // 付款密码找回流程, 验证手机后, 再验证身份证号
                activity.phoneApi.validatePassProtect(idNum,
                        new NewPayPasswordCallback(activity));
            }
        }
    }

}
