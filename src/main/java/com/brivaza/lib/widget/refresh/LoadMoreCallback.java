package com.brivaza.lib.widget.refresh;

import com.brivaza.lib.widget.ScrollEndCallback;

/**
 * After a release past the footer: the footer loader is told to load (state 2) and the load-more
 * listener, if any, is called. The loader or listener ends it with finishLoadMore.
 */
final class LoadMoreCallback implements ScrollEndCallback {

	private final PullRefreshLayout layout;

	LoadMoreCallback(PullRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrollEnd() {
		layout.setFooterState(2);
		if (layout.loadMoreListener != null) {
			layout.loadMoreListener.onLoadMore();
		}
	}
}
