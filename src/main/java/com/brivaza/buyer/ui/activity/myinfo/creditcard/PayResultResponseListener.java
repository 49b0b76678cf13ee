/*
 * Handles the server's confirmation after an Alipay success has been reported on the client. If
 * the confirmation succeeds, the activity is marked RESULT_OK and the pay button is disabled. If
 * the server call fails, the user is told the payment went through but the status could not be
 * fetched.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.app.Activity;

import com.brivaza.buyer.model.shopcar.PayResult;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Listener for get payment result.
 */
final class PayResultResponseListener implements ResponseCallback<PayResult> {

    final RepayActivity activity;

    PayResultResponseListener(RepayActivity creditCardRepay) {
        this.activity = creditCardRepay;
    }

    @Override
    public final void onResponse(ApiResponse<PayResult> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            activity.showPayResultDialog(
                    "支付成功,但与服务器通讯失败", "请稍候刷新查看最新状态,以免重复支付。");
        } else {
            // RESULT_OK lets the screen that started repayment with startActivityForResult know
            // the repayment went through.
            activity.setResult(Activity.RESULT_OK);
            // A disabled pay view is the signal RepayCloseListener uses to finish the activity
            // when its dialog is confirmed.
            activity.mPayView.setEnabled(false);
            activity.showPayResultDialog("亲,你已还款成功啦！", null);
        }
    }
}
