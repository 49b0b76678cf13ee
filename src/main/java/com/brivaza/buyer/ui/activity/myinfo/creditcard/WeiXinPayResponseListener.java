/*
 * Handles the server reply that carries the signed WeChat pay order for a repayment. On success it
 * records the trade number on the activity, marks the WeChat pay entry screen as a repayment and
 * sends the pay request through WeixinPayHelper. Errors and an empty payload end with a toast,
 * after the loading dialog is closed.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.api.WeixinPayHelper;
import com.brivaza.buyer.model.shopcar.WeiXinPay;
import com.brivaza.buyer.wxapi.WXPayEntryActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Listener for weixin payment signature.
 */
final class WeiXinPayResponseListener implements ResponseCallback<WeiXinPay> {

    final RepayActivity activity;

    private final WeixinPayHelper payHelper;

    WeiXinPayResponseListener(RepayActivity creditCardRepay,
            WeixinPayHelper weixinPayHelper) {
        this.activity = creditCardRepay;
        this.payHelper = weixinPayHelper;
    }

    @Override
    public final void onResponse(ApiResponse<WeiXinPay> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            WeiXinPay data = response.getData();
            if (data == null) {
                activity.showToast("服务器错误");
            } else {
                activity.payOrderNo = data.getOut_trade_no();
                // Marked before the request is sent, so the flag is already set by the time WeChat
                // can return a result to WXPayEntryActivity.
                WXPayEntryActivity.markRepay();
                payHelper.sendPayRequest(data);
            }
        }
    }
}
