package com.brivaza.buyer.ui.activity.order;

/**
 * 修改价格 is done: the detail is loaded again.
 */
final class ChangePriceCallback extends OrderChangedCallback {

	ChangePriceCallback(NewOrderDetail activity) {
		super(activity);
	}
}
