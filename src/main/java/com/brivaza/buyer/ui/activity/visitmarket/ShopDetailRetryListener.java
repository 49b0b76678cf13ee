/*
 * The retry callback restarts from the shop detail request through the activity's loadDetail.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ShopDetailRetryListener implements RetryCallback {
	
final ShopDetailActivity act;
	
	ShopDetailRetryListener(ShopDetailActivity act) {
		this.act = act;
	}

	@Override
	public void onRetry() {
		act.loadDetail();
	}

}
