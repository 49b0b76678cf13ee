/*
 * When the activity is destroyed, undoes the session's setup: it unbinds the service, unregisters
 * the broadcast receiver and stops the timer.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.lib.app.ActivityListener;

final class ChatSessionCleanup extends ActivityListener {
    final ChatSession owner;

    ChatSessionCleanup(ChatSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onDestroy() {
        owner.activity.unbindService(owner.serviceConnection);
        owner.activity.unregisterReceiver(owner.socketReceiver);
        // cancel stops scheduled tasks, and purge then removes them from the timer's queue.
        owner.timer.cancel();
        owner.timer.purge();

        super.onDestroy();
    }
}
