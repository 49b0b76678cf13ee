package com.brivaza.buyer.ui.activity.order;

import android.view.View;

/**
 * 已收款: the payment was received, so it is submitted.
 */
final class GatheredClickListener implements View.OnClickListener {
	final NewOrderDetail activity;

	GatheredClickListener(NewOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.showProgressDialog("正在提交");
		activity.submitGathering();
	}
}
