/*
 * Handles the server reply that carries the signed Alipay order for a credit card repayment. On
 * success it records the order's trade number on the activity and starts the Alipay thread with
 * the order's pay info string. On any failure it only shows a toast, and the server's message is
 * shown only if one is present.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.model.shopcar.AlipayInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Listener for alipay signature.
 */
final class AlipayResponseListener implements ResponseCallback<AlipayInfo> {

    final RepayActivity activity;

    AlipayResponseListener(RepayActivity creditCardRepay) {
        this.activity = creditCardRepay;
    }

    @Override
    public final void onResponse(ApiResponse<AlipayInfo> response) {
        // Dismissed first, so the loading dialog closes on every branch, including errors.
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            AlipayInfo data = response.getData();
            if (data == null) {
                activity.showToast("服务器错误");
            } else {
                // The trade number is stored before the pay thread starts, so it is already set
                // when the payment result comes back.
                activity.payOrderNo = data.getOutTradeNo();
                // The AlipayInfo's toString output is the pay info string handed on to
                // startPayThread.
                activity.startPayThread(data.toString());
            }
        }
    }
}
