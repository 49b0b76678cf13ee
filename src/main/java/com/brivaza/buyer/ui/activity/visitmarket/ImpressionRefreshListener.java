package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

/**
 * Refresh listener for ImpressionActivity; each call appends fifteen entries and redraws the list.
 */
final class ImpressionRefreshListener implements
    n<ListView> {

    final ImpressionActivity activity;

    ImpressionRefreshListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        for (int i = 0; i < 15; i++) {
            activity.impressionDates.add("test_data");
        }
        // The adapter is notified after the entries are appended, then q() is called on the list
        // view.
        activity.listAdapter.notifyDataSetChanged();
        activity.listView.q();
    }
}
