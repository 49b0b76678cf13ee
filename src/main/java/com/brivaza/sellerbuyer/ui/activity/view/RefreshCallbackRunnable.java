/*
 * Posted by PullToRefreshView.startRefresh with a 150 ms delay. It calls the view's refresh
 * listener, which startRefresh found to be non-null when posting.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

/** 执行OnRefreshListener回调方法 */
final class RefreshCallbackRunnable implements Runnable {
    final PullToRefreshView pullView;

    public RefreshCallbackRunnable(PullToRefreshView pullView) {
        super();
        this.pullView = pullView;
    }

    @Override
    public final void run() {
        pullView.refreshListener.onRefresh();
    }
}
