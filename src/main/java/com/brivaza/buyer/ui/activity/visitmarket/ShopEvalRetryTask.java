/*
 * Ends the list's load-more state after an empty evaluation page.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

final class ShopEvalRetryTask implements Runnable {

    final ShopEvalListCallback owner;
    
    ShopEvalRetryTask(ShopEvalListCallback shopevallistcallback) {
        owner = shopevallistcallback;
    }

    @Override
    public final void run() {
        owner.activity.refreshListView.onLoadComplete();
    }
}
