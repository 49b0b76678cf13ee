/*
 * Answers a retry request by calling the activity's loadPhotos again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class RealTimePhotoRetryListener implements RetryCallback {
    final RealTimePhotoActivity activity;

    RealTimePhotoRetryListener(RealTimePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        this.activity.loadPhotos();
    }
}
