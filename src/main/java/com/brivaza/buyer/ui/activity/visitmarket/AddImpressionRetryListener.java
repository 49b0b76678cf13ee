/*
 * Retry hook for AddImpressionActivity: when the user asks to retry, it reloads the tags by
 * calling loadTags on the held activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class AddImpressionRetryListener implements RetryCallback {

    final AddImpressionActivity activity;

    AddImpressionRetryListener(AddImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadTags();
    }
}
