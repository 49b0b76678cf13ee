/*
 * Binds a ChatSession to its chat service: once connected, the service taken from the
 * ServiceBinder is stored on the session and history is requested with 0L.
 */
package com.brivaza.sellerbuyer.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ChatServiceConnection implements ServiceConnection {
    final ChatSession owner;

    ChatServiceConnection(ChatSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder must be a ServiceBinder. The service is assigned before requestHistory runs.
        owner.service = ((ServiceBinder) binder).getService();
        owner.requestHistory(0L);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
