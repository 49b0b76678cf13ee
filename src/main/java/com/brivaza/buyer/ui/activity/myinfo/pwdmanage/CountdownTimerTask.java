/*
 * Timer task that counts down from 60 and posts each new value as the what of a message to the
 * given handler. The first run sends 59 and the sixtieth sends 0. Runs after that keep
 * decrementing but send nothing, because the value is negative.
 */
package com.brivaza.buyer.ui.activity.myinfo.pwdmanage;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public final class CountdownTimerTask extends TimerTask {
    private Handler handler;
    int secondsLeft;

    CountdownTimerTask(final Handler handler) {
        this.handler = handler;
        secondsLeft = 60;
    }

    private CountdownTimerTask(final Handler handler, byte unused) {
        this(handler);
    }

    CountdownTimerTask(final Handler handler, char unused) {
        this(handler, (byte) 0);
    }

    @Override
    public final void run() {
        secondsLeft--;
        if (secondsLeft >= 0) {
            Message.obtain(handler, secondsLeft).sendToTarget();
        }
    }

}
