/*
 * Handles the navigation SDK's jump-to-offline-download callback for BNavigatorActivity; the body
 * is empty, so the request does nothing.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

final class DownloadJumpListener implements
		RoutePlanObserver.IJumpToDownloadListener {
	final BNavigatorActivity activity;

	DownloadJumpListener(BNavigatorActivity navigatorActivity) {
		this.activity = navigatorActivity;
	}

	@Override
	public final void onJumpToDownloadOfflineData() {
	}
}
