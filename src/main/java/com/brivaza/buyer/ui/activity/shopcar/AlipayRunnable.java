/*
 * Runs Alipay's PayTask.pay with the prepared order string and posts the string the SDK returns to
 * PayActivity's payHandler, with what set to 0.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayRunnable implements Runnable {
    final PayActivity activity;

    private final String payInfo;

    AlipayRunnable(final PayActivity activity, final String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        PayTask alipay = new PayTask(activity);
        // pay blocks until the Alipay flow ends, so this runnable belongs on a worker thread.
        String result = alipay.pay(payInfo);
        Message.obtain(activity.payHandler, 0, result).sendToTarget();
    }
}
