/*
 * Launches the Alipay SDK payment with a prepared pay info string and posts the SDK's raw result
 * string to the repay activity's payHandler as message 0.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Alipay task runable.
 */
final class AlipayPayTask implements Runnable {

    final RepayActivity activity;

    private final String payInfo;

    AlipayPayTask(RepayActivity creditCardRepay, String alipayResult) {
        this.activity = creditCardRepay;
        this.payInfo = alipayResult;
    }

    @Override
    public final void run() {
        PayTask alipay = new PayTask(activity);
        // pay blocks until the Alipay flow returns, so this runnable is meant to run off the main
        // thread; the handler message brings the result back.
        String result = alipay.pay(payInfo);
        Message.obtain(activity.payHandler, 0, result).sendToTarget();
    }
}
