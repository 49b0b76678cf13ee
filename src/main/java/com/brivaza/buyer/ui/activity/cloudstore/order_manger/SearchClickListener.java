package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.content.Intent;
import android.view.View;

/**
 * The search icon opens the order search, which answers with result 50.
 */
final class SearchClickListener implements View.OnClickListener {
	final OrderManagerActivity activity;

	SearchClickListener(OrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, OrderSearchActivity.class), 50);
	}
}
