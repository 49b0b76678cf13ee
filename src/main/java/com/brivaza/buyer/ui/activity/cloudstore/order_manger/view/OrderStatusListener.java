package com.brivaza.buyer.ui.activity.cloudstore.order_manger.view;

/**
 * Told when an action changed an order of a list.
 */
public interface OrderStatusListener {

    /**
     * @param position the order's list position
     * @param type the OrderAction type carried out
     */
    void onStatusChanged(int position, int type);
}
