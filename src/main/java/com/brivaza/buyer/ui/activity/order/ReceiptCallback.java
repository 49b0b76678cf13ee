package com.brivaza.buyer.ui.activity.order;

/**
 * 确认收款 is done: the detail is loaded again.
 */
final class ReceiptCallback extends OrderChangedCallback {

	ReceiptCallback(NewOrderDetail activity) {
		super(activity);
	}
}
