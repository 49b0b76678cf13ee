/*
 * Handles the WeChat payment-parameter reply, re-enabling the pay button and closing the loading
 * dialog whatever the outcome. Errors and missing data are reported by toast. Otherwise the
 * listener keeps the trade number and passes the parameters to WeixinPayHelper.sendPayRequest.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.buyer.api.WeixinPayHelper;
import com.brivaza.buyer.model.shopcar.WeiXinPay;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class WeixinPayListener implements ResponseCallback<WeiXinPay> {
    final PayActivity activity;

    private final WeixinPayHelper helper;

    WeixinPayListener(final PayActivity activity, final WeixinPayHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public final void onResponse(ApiResponse<WeiXinPay> response) {
        activity.payButton.setEnabled(true);
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            WeiXinPay info = response.getData();
            if (info == null) {
                activity.showToast("服务器错误");
            } else {
                // defaultText is static, so every PayActivity instance shares the trade number and
                // it outlives this activity.
                PayActivity.defaultText = info.getOut_trade_no();
                helper.sendPayRequest(info);
            }
        }
    }
}
