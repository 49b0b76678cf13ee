/*
 * Retry switches the page helper to its loading state before reloading the balance, so the error
 * page is replaced while the request runs.
 */
package com.brivaza.buyer.ui.activity.cloudstore.fundsmanagement;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * Retry on the error page loads the balance again.
 */
final class BalancePageListener implements RetryCallback {
    final CloudBalanceActivity activity;

    BalancePageListener(CloudBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.pageHelper.showLoading();
        activity.loadBalance();
    }
}
