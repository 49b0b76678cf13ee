/*
 * A Timer task that lowers the registration countdown by one and posts the new value to the
 * activity's handler, which updates the UI.
 */
package com.brivaza.buyer.ui.activity.login;

import android.os.Message;

import java.util.TimerTask;

// 验证码倒数显示
final class CountdownTask2 extends TimerTask {
    final RegisterAcitvity activity;
    CountdownTask2(RegisterAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The counter is lowered before posting, so the first tick after scheduling from 60 sends
        // 59.
        activity.countdownSeconds = activity.countdownSeconds - 1;

        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = Integer.valueOf(this.activity.countdownSeconds);
        this.activity.handler.sendMessage(msg);
    }
}
