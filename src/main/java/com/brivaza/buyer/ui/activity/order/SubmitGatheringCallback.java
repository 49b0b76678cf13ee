package com.brivaza.buyer.ui.activity.order;

/**
 * 收款 is done: the detail is loaded again.
 */
final class SubmitGatheringCallback extends OrderChangedCallback {

	SubmitGatheringCallback(NewOrderDetail activity) {
		super(activity);
	}
}
