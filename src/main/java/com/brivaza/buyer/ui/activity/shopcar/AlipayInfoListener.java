/*
 * Handles the reply that carries Alipay order parameters, re-enabling the pay button and closing
 * the loading dialog whatever the outcome. An error shows the server message if there is one, and
 * missing data shows a fixed server-error toast. Otherwise the listener records the trade number
 * on PayActivity and passes the info's string form to PayActivity.startAlipay.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.buyer.model.shopcar.AlipayInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class AlipayInfoListener implements ResponseCallback<AlipayInfo> {
    final PayActivity activity;

    AlipayInfoListener(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<AlipayInfo> response) {
        activity.payButton.setEnabled(true);
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            AlipayInfo info = response.getData();
            if (info == null) {
                activity.showToast("服务器错误");
            } else {
                activity.orderNo = info.getOutTradeNo();
                PayActivity.startAlipay(activity, info.toString());
            }
        }
    }
}
