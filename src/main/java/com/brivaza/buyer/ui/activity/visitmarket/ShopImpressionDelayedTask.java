/*
 * Ends the evaluation list's loading state two seconds after ShopImpressionCallback has filled the
 * screen.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

final class ShopImpressionDelayedTask implements Runnable {
    final ShopImpressionCallback owner;

    ShopImpressionDelayedTask(ShopImpressionCallback shopimpressioncallback) {
        owner = shopimpressioncallback;
    }

    @Override
    public final void run() {
        owner.activity.refreshListView.onLoadComplete();
    }
}
