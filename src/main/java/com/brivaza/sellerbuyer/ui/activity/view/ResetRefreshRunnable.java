/*
 * Posted 150 ms after refreshComplete. It turns touch handling back on, which refreshComplete
 * turned off, and returns the header to RESET.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

final class ResetRefreshRunnable implements Runnable {
    final PullToRefreshView pullView;

    /**
     * Constructor
     * @param pullView
     */
    ResetRefreshRunnable(PullToRefreshView pullView) {
        super();
        this.pullView = pullView;
    }

    @Override
    public final void run() {
        pullView.touchEnabled = true;
        pullView.headerLayout.setState(RefreshState.RESET);
    }
}
