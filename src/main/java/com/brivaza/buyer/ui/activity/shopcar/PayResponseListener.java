/*
 * Handles a successful payment response for PayActivity. It closes the pay screen, builds the
 * summary text with PayActivity.buildPayTipHtml, and adds a credit-card line and a third-party
 * line only when that amount is positive. It then opens PayResultActivity in success mode with
 * these strings.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;

import com.brivaza.buyer.model.shopcar.PayResult;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PayResponseListener implements ResponseCallback<PayResult> {

    /**
     * 总Activity
     */
    final PayActivity activity;

    /**
     * 构造器
     * 
     * @param payActivity 总Activity
     */
    PayResponseListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onResponse(ApiResponse<PayResult> response) {
        // finish() only schedules the activity to close, so the activity can still serve below as
        // the Context for createIntent and startActivity.
        activity.finish();
        PayResult result = response.getData();
        String orderStr = PayActivity.buildPayTipHtml(result);
        String creditCard = "";
        if (result.getCreditCardPay() > 0) {
            creditCard = "信誉卡 　¥" + String.format("%1$.2f", result.getCreditCardPay());
        }
        String thirdPart = "";
        if (result.getThirdPay() > 0) {
            thirdPart = "第三方　¥" + String.format("%1$.2f", result.getThirdPay());
        }
        Intent intent = PayResultActivity.createIntent(activity, true, orderStr, creditCard,
                thirdPart);
        activity.startActivity(intent);
    }
}
