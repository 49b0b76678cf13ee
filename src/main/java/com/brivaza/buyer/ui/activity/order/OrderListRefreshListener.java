/*
 * Connects the pull-to-refresh gestures of the order list to OrderListActivity.pullLoadOrders. A
 * pull down passes true as the first argument and a pull up passes false; both pass false as the
 * last argument.
 */
package com.brivaza.buyer.ui.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Refresh listener whose two callbacks differ only in the first argument passed to pullLoadOrders.
 */
final class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final OrderListActivity activity;

    OrderListRefreshListener(OrderListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        OrderListActivity.pullLoadOrders(this.activity, true, false);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // OrderListScrollListener calls the same method with true as its last argument, while both
        // pull gestures here pass false.
        OrderListActivity.pullLoadOrders(this.activity, false, false);
    }
}
