/*
 * Drives paging for a BasePullRefreshActivity through its pageNo and hasMore fields and its
 * loadPage method.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down loads the first page again; pull up the next page while there is one.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BasePullRefreshActivity<?> activity;

    RefreshListener(BasePullRefreshActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets to page 1 and sets hasMore again, so a list that had run out can page
        // again.
        activity.pageNo = 1;
        activity.hasMore = true;
        activity.loadPage(activity.pageNo);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore) {
            activity.pageNo++;
            activity.loadPage(activity.pageNo);
        } else {
            // With no more pages no load is started, so the refresh animation is ended here
            // directly.
            activity.listView.onRefreshComplete();
        }
    }
}
