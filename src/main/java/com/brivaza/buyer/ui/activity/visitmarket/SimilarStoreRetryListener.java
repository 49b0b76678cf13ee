package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.OnRetryListener;

/**
 * Retry on the error page calls refreshStores.
 */
final class SimilarStoreRetryListener implements OnRetryListener {
    final SimilarStoreActivity activity;

    SimilarStoreRetryListener(SimilarStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.refreshStores();
    }
}
