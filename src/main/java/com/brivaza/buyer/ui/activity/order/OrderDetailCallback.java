/*
 * Fills the order detail screen from a load reply, or shows the page error state when the reply
 * failed or had no data.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.buyer.model.order.OrderDetail;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The loaded order detail fills the screen and its goods list.
 */
final class OrderDetailCallback implements ResponseCallback<OrderDetail> {
	final NewOrderDetail activity;

	OrderDetailCallback(NewOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<OrderDetail> response) {
		if (response.hasError() || response.getData() == null) {
			// The server message when there is one, otherwise null.
			activity.pageState.showError(response.hasMessage() ? response.getMessage() : null);
			return;
		}
		// Stored before updateView runs and before the adapter is built from its goods list.
		activity.orderDetail = response.getData();
		activity.updateView();
		activity.listView.setAdapter(new OrderGoodsAdapter(activity, activity.orderDetail.getGoods_info()));
		activity.pageState.showContent();
	}
}
