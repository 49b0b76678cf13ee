/*
 * Turns the Alipay result string posted by the pay runnable into one of three outcomes on the
 * repay activity. A success asks the server for the final result, a pending result warns about
 * paying twice, and anything else shows a failure dialog.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.os.Handler;
import android.os.Message;

import com.brivaza.buyer.pay.result.PayStatus;

/**
 * Handle pay message sender by alipay sdk.
 */
final class PayResultHandler extends Handler {

    final RepayActivity activity;

    PayResultHandler(RepayActivity creditCardRepay) {
        this.activity = creditCardRepay;
    }

    @Override
    public final void handleMessage(Message message) {
        // message.obj must be the String result from the Alipay SDK; a different object type would
        // fail the cast.
        final PayStatus aliPayResult = new PayStatus((String) message.obj);
        if (aliPayResult.isSuccess()) {
            // pay success
            activity.queryPayResult();
        } else if (aliPayResult.isConfirming()) {
            // pay result still being confirmed
            activity.showPayResultDialog("支付结果确认中",
                    "请稍后刷新查看最新状态,以免重复支付。");
        } else {
            // pay failure
            activity.showPayFailedDialog("亲,本次还款失败！");
        }
    }
}
