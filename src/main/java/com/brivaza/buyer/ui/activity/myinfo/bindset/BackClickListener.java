package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.os.Handler;
import android.os.Message;

/**
 * Counts the code button down once a second from 60; at 0 the button can send a new code.
 */
final class BackClickListener extends Handler {

    final BindPhoneActivity activity;

    BackClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.countdown--;
        if (activity.countdown > 0) {
            activity.getCodeButton.setText(activity.countdown + "秒后重新获取");
        } else {
            if (activity.timer != null) {
                activity.timer.cancel();
                activity.timer = null;
            }
            activity.countdown = 60;
            activity.getCodeButton.setText("获取验证码");
            activity.getCodeButton.setEnabled(true);
        }
    }
}
