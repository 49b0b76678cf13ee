/*
 * Forwards a broadcast's "result" string extra to PayActivity's resultHandler as the object of a
 * new Message, so the handler processes the result on its own looper thread.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class AlipayResultReceiver extends BroadcastReceiver {
    final PayActivity activity;

    AlipayResultReceiver(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String result = intent.getStringExtra("result");
        Message msg = new Message();
        msg.obj = result;
        activity.resultHandler.sendMessage(msg);
    }
}
