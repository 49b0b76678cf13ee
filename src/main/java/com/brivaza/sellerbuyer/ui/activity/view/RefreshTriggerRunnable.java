/*
 * Starts a refresh from code: it pulls the view down by one header height, then puts the view into
 * the refreshing state. onAttachedToWindow posts it.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

final class RefreshTriggerRunnable implements Runnable {
    final PullToRefreshView pullView;

    /**
     * Constructor
     * @param pullView
     */
    RefreshTriggerRunnable(PullToRefreshView pullView) {
        super();
        this.pullView = pullView;
    }

    @Override
    public final void run() {
        pullView.moveBy(pullView.headerHeight);
        pullView.startRefresh();
    }
}
