/*
 * Retry callback that reruns SettleAccountsActivity.loadOrderInfo when the user asks to retry.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class SettleRetryListener implements RetryCallback {
    final SettleAccountsActivity activity;

    SettleRetryListener(final SettleAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadOrderInfo();
    }
}
