/*
 * Timer job that calls the client's connect only while the service's running and sending flags are
 * both true.
 */
package com.brivaza.sellerbuyer.common;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask {
    final BaseSocketService service;

    HeartbeatTask(BaseSocketService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (this.service.running && this.service.sending) {
            this.service.client.connect();
        }
    }
}
