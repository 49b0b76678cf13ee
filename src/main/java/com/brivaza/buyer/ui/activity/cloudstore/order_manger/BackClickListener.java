package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.app.Activity;

import com.brivaza.sellerbuyer.ui.RetryCallback;

/**
 * The error view of the logistics page leads back.
 */
final class BackClickListener implements RetryCallback {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.finish();
    }
}
