/*
 * Retries loading the credit card home page: a retry from the error view calls the activity's
 * loadData again.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class CreditCardRetryListener implements RetryCallback {
    final CreditCardActivity activity;
    
    CreditCardRetryListener(CreditCardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onRetry() {
        this.activity.loadData();
    }

}
