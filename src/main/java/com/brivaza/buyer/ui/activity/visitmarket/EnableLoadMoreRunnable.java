/*
 * Posted after a first page loads, this sets the activity's hasMore back to true so that scrolling
 * near the end can load further pages again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

final class EnableLoadMoreRunnable implements Runnable {

    final GoodsListResponseListener listener;

    EnableLoadMoreRunnable(GoodsListResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.hasMore = true;
    }
}
