package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

/**
 * An order changed: the counts and every tab are loaded again, since the order may have moved to
 * another tab.
 */
final class OrderFragmentCallback implements OrderListFragment.Callback {
	final OrderManagerActivity activity;

	OrderFragmentCallback(OrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrdersChanged() {
		activity.loadOrders();
		activity.refreshTab(0);
		activity.refreshTab(1);
		activity.refreshTab(2);
	}
}
