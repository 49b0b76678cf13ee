/*
 * Runs on the Timer's thread and only posts an empty message to the session's clock handler, which
 * moves the work onto that handler's thread.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Message;

import java.util.TimerTask;

final class MessageTimerTask extends TimerTask {
    final ChatSession owner;

    MessageTimerTask(ChatSession owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Message.obtain(owner.clock).sendToTarget();
    }
}
