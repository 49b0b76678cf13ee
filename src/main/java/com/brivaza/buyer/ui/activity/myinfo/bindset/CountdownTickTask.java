package com.brivaza.buyer.ui.activity.myinfo.bindset;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Ticks a verification-code countdown: one message to the screen's countdown handler per run.
 */
final class CountdownTickTask extends TimerTask {

    private final Handler handler;

    CountdownTickTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.sendEmptyMessage(0);
    }
}
