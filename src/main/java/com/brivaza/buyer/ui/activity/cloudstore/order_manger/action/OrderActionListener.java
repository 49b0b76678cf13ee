package com.brivaza.buyer.ui.activity.cloudstore.order_manger.action;

/**
 * Told when an order action has been carried out on the server.
 */
public interface OrderActionListener {

    /** @param position the list position the action was set up with */
    void onOrderAction(OrderAction action, int position);
}
