/*
 * Reloads the similar stores from the start when the user taps retry on the error page.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class SimilarStoreRetryListener implements RetryCallback {
    final SimilarStoreActivity activity;

    SimilarStoreRetryListener(SimilarStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.refreshStores();
    }
}
