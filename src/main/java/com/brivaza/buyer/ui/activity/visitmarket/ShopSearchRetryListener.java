/*
 * Reloads the categories when the user taps retry on ShopSearchListActivity's page layout.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ShopSearchRetryListener implements RetryCallback {
    final ShopSearchListActivity activity;
    ShopSearchRetryListener(ShopSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.loadCategories();
    }
}
