/*
 * Retry callback for the search screen's state view; it reloads hot categories by calling
 * loadHotCategories again.
 */
package com.brivaza.buyer.ui.activity.search;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class SearchRetryListener implements RetryCallback {
    final SearchActivity2 activity;

    SearchRetryListener(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        this.activity.loadHotCategories();
    }
}
