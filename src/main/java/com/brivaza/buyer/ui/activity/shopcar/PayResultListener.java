/*
 * Handles the pay-status reply by finishing PayActivity and opening PayResultActivity in its
 * success state. The result screen shows the tip from PayActivity.buildPayTipHtml and one line for
 * each payment channel.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;

import com.brivaza.buyer.model.shopcar.PayResult;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class PayResultListener implements ResponseCallback<PayResult> {
    final PayActivity activity;

    PayResultListener(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<PayResult> response) {
        activity.finish();
        PayResult payResult = response.getData();
        String orderFee = PayActivity.buildPayTipHtml(payResult);
        String creditStr = payResult.getCreditCardPay() > 0 ? "信誉卡 　¥" + String.format("%1$.2f", payResult.getCreditCardPay()) : "";
        String thirdPayStr = payResult.getThirdPay() > 0 ? "第三方　¥" + String.format("%1$.2f", payResult.getThirdPay()) : "";
        Intent intent = PayResultActivity.createIntent(activity, true, orderFee, creditStr, thirdPayStr);
        activity.startActivity(intent);
    }
}
