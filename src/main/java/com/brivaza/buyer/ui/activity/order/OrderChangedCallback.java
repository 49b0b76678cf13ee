package com.brivaza.buyer.ui.activity.order;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * An action on the order is done: the detail is loaded again; a failure is shown.
 */
class OrderChangedCallback implements ResponseCallback<String> {
	final NewOrderDetail activity;

	OrderChangedCallback(NewOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		activity.dismissProgressDialog();
		if (response.hasError()) {
			activity.showToast(response.hasMessage() ? response.getMessage() : "操作失败，请重试");
			return;
		}
		activity.loadOrderDetail();
	}
}
