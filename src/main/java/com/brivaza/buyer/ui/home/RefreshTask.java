/*
 * Runnable that ends the home scroll view's pull-to-refresh, reaching it through its
 * ViewsCountCallback owner's fragment.
 */
package com.brivaza.buyer.ui.home;

final class RefreshTask implements Runnable {
    final ViewsCountCallback owner;

    RefreshTask(ViewsCountCallback viewsCountCallback) {
        owner = viewsCountCallback;
    }

    @Override
    public final void run() {
        owner.fragment.refreshScrollView.onRefreshComplete();
    }
}
