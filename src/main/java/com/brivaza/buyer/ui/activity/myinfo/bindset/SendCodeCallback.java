package com.brivaza.buyer.ui.activity.myinfo.bindset;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.Timer;

/**
 * Reply to sending a verification code: on success the 60 s countdown starts, otherwise the code
 * button can be used again.
 */
final class SendCodeCallback implements ResponseCallback<VerifyCode> {

    final BindPhoneActivity activity;

    /** The number the code was sent to. */
    final String phone;

    SendCodeCallback(BindPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onResponse(ApiResponse<VerifyCode> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError() || response.getData() == null || !response.getData().isSuccess()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            } else {
                ToastUtils.showToast(activity, "验证码发送失败");
            }
            activity.getCodeButton.setEnabled(true);
            return;
        }
        ToastUtils.showToast(activity, "验证码已发送");
        activity.countdown = 60;
        activity.timer = new Timer();
        activity.timer.schedule(new CountdownTickTask(activity.handler), 1000, 1000);
    }
}
