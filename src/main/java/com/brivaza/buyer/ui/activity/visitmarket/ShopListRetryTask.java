package com.brivaza.buyer.ui.activity.visitmarket;

/**
 * Posted with a 2500 ms delay by ShopListCallback, so the end-of-list footer stays visible before
 * onRefreshComplete() runs.
 */
final class ShopListRetryTask implements Runnable {
    final ShopListCallback listener;

    ShopListRetryTask(ShopListCallback activity) {
        this.listener = activity;
    }

    public final void run() {
        this.listener.activity.refreshListView.onRefreshComplete();
    }
}
