/*
 * Posts the fixed result "-1" to PayActivity's resultHandler on every broadcast it receives,
 * ignoring the intent's contents. PayStatusHandler treats "-1" as a request to finish the
 * activity.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class PayFinishReceiver extends BroadcastReceiver {
    final PayActivity activity;

    PayFinishReceiver(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Message msg = new Message();
        String result = "-1";
        msg.obj = result;
        activity.resultHandler.sendMessage(msg);
    }
}
