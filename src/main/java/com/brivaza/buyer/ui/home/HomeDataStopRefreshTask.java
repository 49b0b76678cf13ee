package com.brivaza.buyer.ui.home;

/**
 * Posted 500 ms after a successful home data response. It calls onRefreshComplete() on the refresh view.
 */
final class HomeDataStopRefreshTask implements Runnable {
    final HomeDataCallback callback;
    HomeDataStopRefreshTask(HomeDataCallback callback) {
        this.callback = callback;
    }
    public final void run() {
        callback.fragment.refreshScrollView.onRefreshComplete();
    }
}
