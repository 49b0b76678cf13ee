/*
 * Thin front for OrderApi used by the order detail screen: each method forwards the order id and
 * the caller's callback, so replies go straight to that callback. Five of the methods share
 * orderApi.orderAction and differ only by the int code passed.
 */
package com.brivaza.buyer.ui.activity.order;

import android.content.Context;

import com.brivaza.buyer.api.cloudstore.OrderApi;
import com.brivaza.buyer.model.cloudstore.order.LogisticsInfo;
import com.brivaza.buyer.model.order.OrderDetail;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The requests of the cloud store order detail: load it and act on it.
 */
final class OrderActionController {
	/**
	 * Built once per controller from the given context.
	 */
	private final OrderApi orderApi;

	OrderActionController(Context context) {
		orderApi = new OrderApi(context);
	}

	void getOrderDetail(String orderId, ResponseCallback<OrderDetail> callback) {
		orderApi.getOrderDetail(orderId, callback);
	}

	void submitGathering(String orderId, String uid, ResponseCallback<String> callback) {
		orderApi.submitGathering(orderId, uid, callback);
	}

	void loadLogistics(String orderId, ResponseCallback<LogisticsInfo> callback) {
		orderApi.getLogistics(orderId, callback);
	}

	/** 确认收款 */
	void confirmReceipt(String orderId, ResponseCallback<String> callback) {
		// confirmReceipt, cancelOrder, deleteOrder and sendWithoutLogistics pass null as the value
		// argument.
		orderApi.orderAction(orderId, 2, null, callback);
	}

	void cancelOrder(String orderId, ResponseCallback<String> callback) {
		orderApi.orderAction(orderId, 0, null, callback);
	}

	/**
	 * The only orderAction call that sends a value: the price string is passed as given, with no
	 * check here.
	 */
	void changePrice(String orderId, String price, ResponseCallback<String> callback) {
		orderApi.orderAction(orderId, 1, price, callback);
	}

	void deleteOrder(String orderId, ResponseCallback<String> callback) {
		orderApi.orderAction(orderId, 3, null, callback);
	}

	/** 无需物流发货 */
	void sendWithoutLogistics(String orderId, ResponseCallback<String> callback) {
		orderApi.orderAction(orderId, 4, null, callback);
	}
}
