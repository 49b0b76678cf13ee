/*
 * Handles the delete reply: the progress dialog is hidden in every case, a failure is toasted with
 * the server message or a fixed fallback, and a success leaves through OrderManagerActivity.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.buyer.ui.activity.cloudstore.order_manger.OrderManagerActivity;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * A deleted order closes its detail; the finished orders tab is refreshed.
 */
final class DeleteOrderRequestCallback implements ResponseCallback<String> {
	final NewOrderDetail activity;

	DeleteOrderRequestCallback(NewOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		activity.dismissProgressDialog();
		if (response.hasError()) {
			activity.showToast(response.hasMessage() ? response.getMessage() : "删除失败，请重试");
			return;
		}
		// Reached only on success; both extra arguments are the string "2".
		OrderManagerActivity.finishWithPosition(activity, "2", "2");
	}
}
