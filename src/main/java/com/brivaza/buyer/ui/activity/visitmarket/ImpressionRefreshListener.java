package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Refresh listener for ImpressionActivity; each call appends fifteen entries and redraws the list.
 */
final class ImpressionRefreshListener implements
    PullToRefreshBase.OnRefreshListener<ListView> {

    final ImpressionActivity activity;

    ImpressionRefreshListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        for (int i = 0; i < 15; i++) {
            activity.impressionDates.add("test_data");
        }
        // The adapter is notified after the entries are appended, then onRefreshComplete() is called on the list
        // view.
        activity.listAdapter.notifyDataSetChanged();
        activity.listView.onRefreshComplete();
    }
}
