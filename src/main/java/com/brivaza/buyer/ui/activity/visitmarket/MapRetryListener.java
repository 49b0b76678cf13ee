/*
 * Retry hook for the map screen: it reloads markets for whichever cityId the activity holds at the
 * time of the retry.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class MapRetryListener implements RetryCallback {
	final MapActivity activity;

	MapRetryListener(MapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.loadMarkets(activity.cityId);
	}
}
