/*
 * Follows the screen state. Screen off clears the service's running flag, which stops heartbeat
 * reconnects and ReconnectReceiver's work. Screen on sets the flag again and, if a client exists
 * and the network was last seen connected, starts a connect and queues a login.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {
    final BaseSocketService service;

    ScreenReceiver(BaseSocketService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            this.service.running = false;
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            this.service.running = true;
            if (this.service.client != null && this.service.connected) {
                this.service.client.connect();
                this.service.client.login(this.service.client.getCurrentUid());
            }
        }
    }
}
