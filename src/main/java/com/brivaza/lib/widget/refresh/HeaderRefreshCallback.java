package com.brivaza.lib.widget.refresh;

import com.brivaza.lib.widget.ScrollEndCallback;

/**
 * After a release past the header: the header shows refreshing and the refresh listener is called.
 * Without a listener there is nothing to refresh, so the header finishes at once.
 */
final class HeaderRefreshCallback implements ScrollEndCallback {

	private final PullRefreshLayout layout;

	HeaderRefreshCallback(PullRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrollEnd() {
		layout.setHeaderState(2);
		if (layout.refreshListener != null) {
			layout.refreshListener.onRefresh();
		} else {
			layout.finishRefresh();
		}
	}
}
