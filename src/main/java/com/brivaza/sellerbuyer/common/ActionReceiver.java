/*
 * Stops the chat connection when the service's own action broadcast arrives. It only acts when the
 * intent's action equals the service's action name and a client exists; it then queues a
 * disconnect and calls resetSending on the service.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActionReceiver extends BroadcastReceiver {
    final BaseSocketService service;

    ActionReceiver(BaseSocketService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(this.service.getActionName())
                && this.service.client != null) {
            this.service.disconnect();

            BaseSocketService.resetSending(this.service);
        }
    }
}
