/*
 * Ends the pull-to-refresh when posted by RecommendCallback, 300 ms after a recommended-goods
 * response.
 */
package com.brivaza.buyer.ui.home;

final class RecommendStopRefreshTask implements Runnable {
    final RecommendCallback callback;
    RecommendStopRefreshTask(RecommendCallback callback) {
        this.callback = callback;
    }
    public final void run() {
        callback.fragment.refreshScrollView.onRefreshComplete();
    }
}
