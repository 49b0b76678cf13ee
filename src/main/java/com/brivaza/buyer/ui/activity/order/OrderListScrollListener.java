/*
 * Asks OrderListActivity for the next page of orders when the list is scrolled near its end and
 * hasMoreData is still set.
 */
package com.brivaza.buyer.ui.activity.order;

import android.widget.AbsListView;

final class OrderListScrollListener implements AbsListView.OnScrollListener
{
    final OrderListActivity activity;

    OrderListScrollListener(OrderListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleitemCount, int totalItemCount)
    {
        // Fires once the visible range reaches the second-to-last item: with 14 items, first
        // visible 8 and 5 visible, 8 + 5 = 13 ≥ 14 − 1, so a load starts.
        if ((this.activity.hasMoreData) && ((firstVisibleItem + visibleitemCount >= totalItemCount - 1)))
            OrderListActivity.pullLoadOrders(this.activity, false, true);
    }


    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
