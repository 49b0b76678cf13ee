package com.brivaza.buyer.ui.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.o;

/**
 * Refresh listener whose two callbacks differ only in the first argument passed to loadOrders.
 */
final class OrderListRefreshListener implements o<ListView>
{
    final OrderListActivity activity;

    OrderListRefreshListener(OrderListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void a()
    {
        this.activity.loadOrders(true, false);
    }


    @Override
    public void b()
    {
        this.activity.loadOrders(false, false);
    }
}
