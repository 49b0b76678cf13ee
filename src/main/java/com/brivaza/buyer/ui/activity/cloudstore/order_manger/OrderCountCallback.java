/*
 * Writes the pending, accepted and finished counts onto indicator tabs 0, 1 and 2, which is the
 * same order the order tabs use.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import com.brivaza.buyer.model.cloudstore.customer_manager.CloudOrderCount;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows the number of orders on each tab.
 */
final class OrderCountCallback implements ResponseCallback<CloudOrderCount> {
	final OrderManagerActivity activity;

	OrderCountCallback(OrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<CloudOrderCount> response) {
		if (response.hasError() || response.getData() == null) {
			// On error or empty data the old counts stay, and no message is shown.
			return;
		}
		CloudOrderCount count = response.getData();
		activity.tabIndicator.getItem(0).setCount(count.getPending());
		activity.tabIndicator.getItem(1).setCount(count.getAccepted());
		activity.tabIndicator.getItem(2).setCount(count.getFinished());
	}
}
