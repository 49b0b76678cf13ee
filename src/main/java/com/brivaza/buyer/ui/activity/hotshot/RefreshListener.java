/*
 * Turns pull gestures into loads. Pulling down resets page to 1 and reloads it with refresh true.
 * Pulling up asks for the page after page with refresh false, and page itself advances only when
 * HotShotLoadCallback succeeds.
 */
package com.brivaza.buyer.ui.activity.hotshot;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final HotShotActivity activity;

	RefreshListener(HotShotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.refreshing = true;
		activity.page = 1;
		activity.loadData(activity.page , activity.refreshing);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.refreshing = false;
		activity.loadData(activity.page + 1, activity.refreshing);
	}
}
