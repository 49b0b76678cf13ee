/*
 * Handles the credit-card payment reply. An error calls loadOrderInfo and then shows the server
 * message. A positive pay record id stores the bill number and runs PayActivity.confirmPayStatus.
 * Any other id opens a failed PayResultActivity.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;

import com.brivaza.buyer.model.shopcar.CreditCardPay;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class CreditCardPayListener implements ResponseCallback<CreditCardPay> {
    final VerifyResponseListener verifyListener;

    CreditCardPayListener(final VerifyResponseListener listener) {
        this.verifyListener = listener;
    }

    @Override
    public final void onResponse(ApiResponse<CreditCardPay> response) {
        // The dialog is dismissed and the button re-enabled before the outcome check, so no path
        // leaves them blocked.
        verifyListener.activity.loadingDialog.dismiss();
        verifyListener.activity.payButton.setEnabled(true);

        if (response.hasError()) {
            String orderIds = verifyListener.activity.orderIds;
            // After a failed credit payment, loadOrderInfo is called before the server message is
            // shown.
            verifyListener.activity.loadOrderInfo();

            if (response.hasMessage()) {
                verifyListener.activity.showToast(response.getMessage());
            }
        } else {
            CreditCardPay pay = response.getData();
            // A record id above zero means success. A non-numeric id throws NumberFormatException.
            // The bill number is stored before confirmPayStatus runs.
            if (Integer.parseInt(pay.getPayRecordeId()) > 0) {
                verifyListener.activity.orderNo = pay.getBill_no();

                PayActivity.confirmPayStatus(verifyListener.activity);
            } else {
                // A record id of 0 or below opens the result screen in its failure state with a
                // retry message and empty amount lines.
                Intent intent = PayResultActivity.createIntent(verifyListener.activity, false, "支付失败，请重试", "", "");
                verifyListener.activity.startActivity(intent);
            }
        }
    }
}
