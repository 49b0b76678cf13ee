/*
 * Retry hook for the archive screen's error state: each retry calls loadArchives again on the same
 * activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class ArchivesRetryListener implements RetryCallback {
	final MarketArchivesActivity activity;

	ArchivesRetryListener(MarketArchivesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.loadArchives();
	}
}
