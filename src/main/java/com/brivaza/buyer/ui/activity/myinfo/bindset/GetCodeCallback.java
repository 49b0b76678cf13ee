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
final class GetCodeCallback implements ResponseCallback<VerifyCode> {

    final RevisedPhoneBindActivity activity;

    /** The new number the code was sent to. */
    final String newPhone;

    GetCodeCallback(RevisedPhoneBindActivity activity, String newPhone) {
        this.activity = activity;
        this.newPhone = newPhone;
    }

    @Override
    public final void onResponse(ApiResponse<VerifyCode> response) {
        activity.progressDialog.dismiss();
        if (response.hasError() || response.getData() == null || !response.getData().isSuccess()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(activity, response.getMessage());
            } else {
                ToastUtils.showToast(activity, "验证码发送失败");
            }
            activity.getCodeView.setEnabled(true);
            return;
        }
        ToastUtils.showToast(activity, "验证码已发送");
        activity.countdown = 60;
        activity.timer = new Timer();
        activity.timer.schedule(new CountdownTickTask(activity.handler), 1000, 1000);
    }
}
