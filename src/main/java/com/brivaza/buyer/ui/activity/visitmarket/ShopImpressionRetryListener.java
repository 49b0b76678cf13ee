/*
 * On the error page's retry, reloads the evaluations by calling loadEvaluations on the activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ShopImpressionRetryListener implements RetryCallback {

    final AddShopImpressionActivity activity;

    ShopImpressionRetryListener(AddShopImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadEvaluations();
    }
}
