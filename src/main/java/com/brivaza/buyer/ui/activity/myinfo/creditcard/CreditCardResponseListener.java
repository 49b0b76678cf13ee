/*
 * Loads the amount due for repayment into the repay activity and switches its page layout between
 * content and the default error view. The amount is then shown through showPayAmount.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.buyer.model.shopcar.CreditCard;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Listener for credit card response.
 */
final class CreditCardResponseListener implements ResponseCallback<CreditCard> {

    final RepayActivity activity;

    CreditCardResponseListener(RepayActivity creditCardRepay) {
        this.activity = creditCardRepay;
    }

    @Override
    public final void onResponse(ApiResponse<CreditCard> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            // The error page is shown even when the server sends no message.
            activity.pageLayout.showDefaultError();
        } else {
            activity.pageLayout.showContent();
            CreditCard result = response.getData();
            // If the payload is null, payAmount keeps its previous value and showPayAmount
            // displays that value.
            if (result != null) {
                // The total amount arrives as text, so "1234.50" becomes 1234.5.
                activity.payAmount = Double.parseDouble(
                        result.getTotalamount());
            }
            activity.showPayAmount();
        }
    }
}
