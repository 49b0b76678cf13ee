package com.brivaza.lib.widget.refresh;

import android.view.View;

import com.brivaza.lib.widget.ScrollEndCallback;

/**
 * After scrolling back to the content: the header is hidden again unless it is refreshing.
 */
final class HideHeaderCallback implements ScrollEndCallback {

	private final PullRefreshLayout layout;

	HideHeaderCallback(PullRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrollEnd() {
		if (!layout.isHeaderState(2)) {
			layout.headerContainer.setVisibility(View.INVISIBLE);
		}
	}
}
