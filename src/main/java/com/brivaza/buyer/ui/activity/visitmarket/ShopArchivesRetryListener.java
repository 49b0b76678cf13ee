/*
 * Answers a retry request by running the activity's loadArchives again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ShopArchivesRetryListener implements RetryCallback {
    final ShopArchivesActivity activity;

    ShopArchivesRetryListener(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        this.activity.loadArchives();
    }
}
