/*
 * Sets the goods activity's isEnd back to true; GoodsListCallback posts it 500 ms after a fresh
 * load.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

final class ReenableLoadMoreRunnable implements Runnable {
    final GoodsListCallback callback;

    ReenableLoadMoreRunnable(GoodsListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.isEnd = true;
    }
}
