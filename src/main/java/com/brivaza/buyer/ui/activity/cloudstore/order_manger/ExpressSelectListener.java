/*
 * Copies the name at the picked position of expressNames into expressTextView, so the offered list
 * must be in the same order as expressNames.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import com.brivaza.buyer.ui.dialog.ItemSelectListener;

/**
 * The picked courier is shown as the shipment's courier.
 */
final class ExpressSelectListener implements ItemSelectListener {
	final SendGoodsActivity activity;

	ExpressSelectListener(SendGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		activity.expressTextView.setText(activity.expressNames.get(position));
	}
}
