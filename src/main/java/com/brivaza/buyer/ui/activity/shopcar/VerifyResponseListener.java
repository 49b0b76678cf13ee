/*
 * Handles the pay-password check that precedes payment, re-enabling the pay button first. An error
 * with a message, or a reply without the success text, opens the no-password confirm dialog. On
 * success it pays by credit card through CreditCardPayListener, or by WeChat or Alipay according
 * to selectedPayType.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class VerifyResponseListener implements ResponseCallback<String> {
    final PayActivity activity;

    VerifyResponseListener(final PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<String> response) {
        activity.payButton.setEnabled(true);
        if (response.hasError()) {
            if (response.hasMessage()) {
                PayActivity.showNoPasswordConfirmDialog(activity);
            }
            activity.loadingDialog.dismiss();
        } else {
            // Success is detected only by the reply containing "验证成功".
            if (response.getData().contains("验证成功")) {
                // The button stays disabled from here; the payment listeners re-enable it when
                // their replies arrive.
                activity.payButton.setEnabled(false);
                activity.loadingDialog.setMessage("正在支付，请稍候...");
                activity.loadingDialog.show();

                // 信誉卡支付
                if (activity.hasCredit) {
                    String pwd = activity.creditPasswordEdit.getText().toString().trim();
                    // The entered password is trimmed before it is sent with the order ids.
                    activity.orderApi.payByCreditCard(pwd, activity.orderIds, new CreditCardPayListener(this));
                } else {
                    activity.loadingDialog.setMessage("正在支付，请稍候...");
                    activity.loadingDialog.show();
                    if (activity.selectedPayType == activity.wechatType) {
                        activity.payByWechat();
                    } else if (activity.selectedPayType == activity.alipayType) {
                        activity.payByAlipay();
                    }
                    // savePayType runs after any non-credit branch, even when the selected type
                    // matches neither WeChat nor Alipay.
                    activity.savePayType();
                }
            } else {
                PayActivity.showNoPasswordConfirmDialog(activity);
            }
        }
    }
}
