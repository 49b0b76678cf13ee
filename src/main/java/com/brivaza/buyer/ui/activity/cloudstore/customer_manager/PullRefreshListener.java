/*
 * Each pull-down reloads the customers through loadCustomers with the activity's current
 * filterType, so the list keeps the filter already chosen.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down loads the customers again with the current filter.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CustomeManagerActivity activity;

    PullRefreshListener(CustomeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadCustomers(activity.filterType);
    }
}
