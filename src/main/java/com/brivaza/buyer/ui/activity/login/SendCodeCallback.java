/*
 * Handles the captcha send request in the find-password flow. On success it locks the send button
 * and starts a new Timer running CountdownTask, which drives CountdownHandler. On error or an
 * unsuccessful send, the button stays enabled and a toast appears.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.Timer;

final class SendCodeCallback implements ResponseCallback<VerifyCode> {

    @Override
    public final void onResponse(ApiResponse<VerifyCode> response) {
        callbackParent.activity.progressDialog.cancel();
        // The button is enabled first so that every error path leaves it usable; only a successful
        // send turns it off again.
        callbackParent.activity.sendCodeButton.setEnabled(true);
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(callbackParent.activity, response.getMessage());
            }
        } else {
            VerifyCode code = response.getData();
            boolean success = code.isSuccess();
            if (success) {
                callbackParent.activity.sendCodeButton.setEnabled(false);
                // The counter and timer are replaced on each success. With a 100 ms delay and a
                // 1000 ms period, the first run sets 59 at about 0.1 s and the sixtieth sets 0 at
                // about 59.1 s. At that point CountdownHandler enables the button and cancels the
                // timer.
                callbackParent.activity.countdownSeconds = 60;
                callbackParent.activity.countdownTimer = new Timer();
                callbackParent.activity.countdownTimer.schedule(new CountdownTask(callbackParent.activity), 100, 1000);
            } else {
                ToastUtils.showToast(callbackParent.activity, "对不起，验证码发送失败！请重新发送");
            }
        }

    }

    SendCodeCallback(FindPasswordUserCallback callbackParent) {
        this.callbackParent = callbackParent;
    }

    final FindPasswordUserCallback callbackParent;
}
