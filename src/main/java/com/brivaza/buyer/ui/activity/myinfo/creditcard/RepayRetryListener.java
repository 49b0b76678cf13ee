package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * This listener will be executed when user clicks Retry button.
 */
final class RepayRetryListener implements RetryCallback {

    final RepayActivity activity;

    RepayRetryListener(RepayActivity creditCardRepay) {
        this.activity = creditCardRepay;
    }

    @Override
    public final void onRetry() {
        // Each Retry tap makes one more submitPayment call.
        activity.submitPayment();
    }
}
