/*
 * When retry is used from the error state, calls loadImpressions on the activity to start the
 * impression load again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ImpressionRetryListener2 implements RetryCallback {
    final ShopImpressionAcitivty activity;

    ImpressionRetryListener2(ShopImpressionAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadImpressions();
    }
}
