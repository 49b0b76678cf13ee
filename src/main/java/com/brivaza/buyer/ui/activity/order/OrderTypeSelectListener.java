/*
 * Applies a type chosen in the filter dialog: it stores the type on OrderListActivity, shows its
 * short name in the filter label, then reloads the orders.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.buyer.ui.dialog.OrderTypeListener;

final class OrderTypeSelectListener implements OrderTypeListener {
    final OrderListActivity activity;

    OrderTypeSelectListener(OrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOrderTypeSelected(OrderType type)
    {
        this.activity.orderType = type;
        this.activity.filterLabel.setText(this.activity.orderType.getShortName());
        OrderListActivity.reloadOrders(this.activity);
    }
}
