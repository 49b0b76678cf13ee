/*
 * Handles the logistics reply: the logistics screen opens only when at least one logistics entry
 * came back.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.buyer.model.cloudstore.order.LogisticsInfo;
import com.brivaza.buyer.ui.activity.cloudstore.order_manger.LogisticsInfoActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * With logistics information the logistics screen opens; without it the user is told.
 */
final class LogisticsLoadCallback implements ResponseCallback<LogisticsInfo> {
	final NewOrderDetail activity;

	LogisticsLoadCallback(NewOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<LogisticsInfo> response) {
		// A failure without a message returns silently, with no toast.
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		LogisticsInfo info = response.getData();
		// A null info, a null list and an empty list all mean there is nothing to show.
		if (info == null || info.getLogisticsList() == null || info.getLogisticsList().isEmpty()) {
			activity.showToast("暂无物流信息");
			return;
		}
		// Only the order id is passed on; the loaded info is checked here but not handed over.
		activity.startActivity(LogisticsInfoActivity.createIntent(activity, activity.orderId));
	}
}
