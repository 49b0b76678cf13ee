/*
 * Retry hook for ImpressionActivity: a retry request reruns populateData on the held activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ImpressionRetryListener implements RetryCallback {
    final ImpressionActivity activity;

    ImpressionRetryListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.populateData();
    }
}
