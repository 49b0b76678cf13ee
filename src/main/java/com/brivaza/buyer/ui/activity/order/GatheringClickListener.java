package com.brivaza.buyer.ui.activity.order;

import android.view.View;

/**
 * 收款: the order is shared with the buyer to be paid.
 */
final class GatheringClickListener implements View.OnClickListener {
	final NewOrderDetail activity;

	GatheringClickListener(NewOrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.goodsShareFragment.show();
	}
}
