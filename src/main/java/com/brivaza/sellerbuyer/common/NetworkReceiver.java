/*
 * Reconnects after connectivity returns. It acts only on a change from disconnected to connected
 * while a client exists, then starts a connect and queues a login. The new state is stored for the
 * next broadcast's comparison.
 */
package com.brivaza.sellerbuyer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收网络改变的广播，用于重新建立连接
 */
final class NetworkReceiver extends BroadcastReceiver {
    final BaseSocketService service;

    NetworkReceiver(BaseSocketService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean connected = BaseSocketService.isNetworkConnected(context);
        if (connected && !this.service.connected && this.service.client != null) {
            this.service.client.connect();
            this.service.client.login(this.service.client.getCurrentUid());
        }
        this.service.connected = connected;
    }
}
