package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull raises pageNumber before loadNextPage is called. SimilarStoreLoadMoreCallback lowers it
 * again if that load fails.
 */
final class SimilarStoreRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final SimilarStoreActivity activity;

    SimilarStoreRefreshListener(SimilarStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNumber++;
        activity.loadNextPage();
    }
}
