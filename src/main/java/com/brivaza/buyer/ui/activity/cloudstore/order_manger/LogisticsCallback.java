/*
 * Stores the logistics result on the activity and draws it, or switches the layout helper to its
 * error view.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import com.brivaza.buyer.model.cloudstore.order.LogisticsInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Shows the shipment's courier, number, state and records.
 */
final class LogisticsCallback implements ResponseCallback<LogisticsInfo> {
	final LogisticsInfoActivity activity;

	LogisticsCallback(LogisticsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<LogisticsInfo> response) {
		// A null body counts as failure, so showLogistics never runs without logisticsInfo; the
		// server message is shown if there is one, otherwise the default error.
		if (response.hasError() || response.getData() == null) {
			if (response.hasMessage()) {
				activity.layoutHelper.showError(response.getMessage());
			} else {
				activity.layoutHelper.showDefaultError();
			}
			return;
		}
		activity.logisticsInfo = response.getData();
		activity.showLogistics();
		activity.layoutHelper.showContent();
	}
}
