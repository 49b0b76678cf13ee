/*
 * Receives bind events for one SocketServiceClient. On connect it stores the service from the
 * ServiceBinder as the owner's socketClient, and on disconnect it nulls that field.
 */
package com.brivaza.buyer.ui.activity.message;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brivaza.sellerbuyer.common.ServiceBinder;

final class SocketServiceConnection implements ServiceConnection {
    final SocketServiceClient owner;

    SocketServiceConnection(final SocketServiceClient socketServerClient) {
        this.owner = socketServerClient;
    }

    @Override
    public final void onServiceConnected(final ComponentName name,
            final IBinder serviceBinder) {
        // The binder must be a ServiceBinder; any other binder type throws ClassCastException.
        this.owner.socketClient = ((ServiceBinder) serviceBinder).getService();
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        this.owner.socketClient = null;
    }
}
