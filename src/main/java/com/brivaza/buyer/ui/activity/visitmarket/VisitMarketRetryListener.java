/*
 * Reloads the city list when the user taps retry on VisitMarketActivity's error page.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class VisitMarketRetryListener implements RetryCallback {
    final VisitMarketActivity activity;

    VisitMarketRetryListener(VisitMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // The city button stays disabled until CityListCallback gets a response without error and
        // enables it again.
        this.activity.cityButton.setEnabled(false);
        this.activity.loadCities();
    }
}
