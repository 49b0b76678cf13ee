/*
 * Retry callback that reissues the logistics request by calling the activity's loadLogistics
 * again.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class LogisticsRetryListener implements RetryCallback {

    final OrderLogisticsActivity activity;

    LogisticsRetryListener(OrderLogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadLogistics();
    }
}
