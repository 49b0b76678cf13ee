/*
 * Asks AddShopImpressionActivity for more evaluations, then ends the list's loading state.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

final class ShopImpressionRefreshTask implements Runnable {

    final AddShopImpressionActivity activity;

    ShopImpressionRefreshTask(AddShopImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AddShopImpressionActivity.loadMoreEvaluations(activity);
        activity.refreshListView.onLoadComplete();
    }
}
