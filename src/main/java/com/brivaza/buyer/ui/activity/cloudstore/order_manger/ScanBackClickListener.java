package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.view.View;

/**
 * Back from the barcode scanner without a result.
 */
final class ScanBackClickListener implements View.OnClickListener {
	final ScanBarCodeActivity activity;

	ScanBackClickListener(ScanBarCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
