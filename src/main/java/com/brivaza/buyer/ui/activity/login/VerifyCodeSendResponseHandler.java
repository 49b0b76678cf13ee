/*
 * Second step after the phone check: the hint dialog is closed first. If the captcha was sent, the
 * send button is disabled and a one-second countdown starts. Otherwise the button is re-enabled
 * and the reason is shown.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.Timer;

final class VerifyCodeSendResponseHandler implements ResponseCallback<VerifyCode> {
    final PhoneCheckResponseHandler owner;
    VerifyCodeSendResponseHandler(PhoneCheckResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(ApiResponse<VerifyCode> response) {
        this.owner.activity.hintDialog.cancel();
        if(response.hasError()) {
            // Each failure path re-enables the button, because PhoneCheckResponseHandler did not
            // disable it again.
            this.owner.activity.sendCodeButton.setEnabled(true);
            if(response.hasMessage()) {
                ToastUtils.showToast(this.owner.activity, response.getMessage());
            }
        }
        else if(response.getData().isSuccess()) {
            this.owner.activity.sendCodeButton.setEnabled(false);
            // The count starts at 60, with ticks every 1000 ms after a 100 ms delay.
            // CountdownTask2 decrements before posting, so the label runs from 59 down to 0, about
            // a minute. A fresh Timer replaces the stored reference each time.
            this.owner.activity.countdownSeconds = 60;
            this.owner.activity.countdownTimer = new Timer();
            this.owner.activity.countdownTimer.schedule(new CountdownTask2(this.owner.activity), 100L, 1000L);
        }
        else {
            this.owner.activity.sendCodeButton.setEnabled(true);
            ToastUtils.showToast(this.owner.activity, "对不起，验证码发送失败！请重新发送");
        }
    }
}
