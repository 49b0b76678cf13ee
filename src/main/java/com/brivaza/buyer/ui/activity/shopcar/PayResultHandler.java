/*
 * Handler that turns a payment result string from msg.obj into a PayStatus. On success it hands
 * over to PayActivity.checkPayStatus; otherwise it opens PayResultActivity in failure mode, with
 * either a fixed "still confirming" notice or the status's own message.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brivaza.buyer.pay.result.PayStatus;

final class PayResultHandler extends Handler {

    /**
     * 总Activity
     */
    final PayActivity activity;

    /**
     * 构造器
     * 
     * @param activity 总Activity
     */
    PayResultHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj is cast to String, so a message carrying any other object type throws
        // ClassCastException.
        PayStatus result = new PayStatus((String) msg.obj);
        Intent intent = null;
        // On success, checkPayStatus takes over and no result screen is started here.
        if (result.isSuccess()) {
            PayActivity.checkPayStatus(activity);
        } else {
            // In the confirming state the user is told to refresh later instead of paying again,
            // because the payment may still complete.
            if (result.isConfirming()) {
                intent = PayResultActivity
                        .createIntent(activity, false, "支付结果确认中，请稍后刷新，以免重复支付。", "", "");
            } else {
                intent = PayResultActivity.createIntent(activity, false, result.getMessage(), "", "");
            }
        }
        // intent is left null on the success path, so nothing is started from here in that case.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
