/*
 * Starts the next page load as the goods grid nears its end, but only while the activity's hasMore
 * allows it.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.AbsListView;

final class GoodsListScrollListener implements AbsListView.OnScrollListener {

    final GoodsListActivity activity;

    GoodsListScrollListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        if (!activity.hasMore) {
            return;
        }
        // Loads when two or fewer items lie past the visible ones; for example, first 10, visible
        // 6 and total 18 gives 18 >= 18, so a load starts.
        if (firstVisibleItem + visibleItemCount + 2 >= totalItemCount) {
            activity.loadGoodsQuietly(false, true);
        }
    }
}
