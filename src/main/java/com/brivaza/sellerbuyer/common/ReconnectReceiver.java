/*
 * When the service is running, creates a client if none exists. The send thread is started before
 * connect so the queued connect packets are consumed. It then queues requests for server info and
 * friend status for the current uid.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReconnectReceiver extends BroadcastReceiver {
    final BaseSocketService service;

    ReconnectReceiver(BaseSocketService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.service.running) {

            if (this.service.client == null) {
                this.service.client = this.service.createClient();
                this.service.client.startSendThread();
                this.service.client.connect();
            }
            this.service.client.requestServerInfo(this.service.client.getCurrentUid());
            this.service.client.requestFriendStatus(this.service.client.getCurrentUid());
        }
    }
}
