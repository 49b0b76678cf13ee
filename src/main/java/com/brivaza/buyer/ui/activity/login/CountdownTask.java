/*
 * Timer task that lowers the find-password activity's countdownSeconds by one on each run and
 * posts the new value to countdownHandler as a what-0 message, so the button update happens in
 * CountdownHandler instead of on the Timer thread.
 */
package com.brivaza.buyer.ui.activity.login;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

    CountdownTask(FindForgetInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.countdownSeconds--;
        Message message = Message.obtain();
        message.what = 0;
        message.obj = activity.countdownSeconds;
        activity.countdownHandler.sendMessage(message);
    }

    final FindForgetInfoActivity activity;
}
