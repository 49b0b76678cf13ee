// Stand-in for the pull-to-refresh library's scroll listener of PullToRefreshStaggeredGridLayout (obfuscated name kept as its caller spells it): a scroll marks the edge flags stale.
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;

class ae extends RecyclerView.OnScrollListener {

	private final PullToRefreshStaggeredGridLayout layout;

	ae(PullToRefreshStaggeredGridLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		layout.pendingUpdate = true;
	}
}
