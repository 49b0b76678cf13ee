// Stand-in for the pull-to-refresh library's internal RecyclerView of PullToRefreshStaggeredGridLayout (obfuscated name kept as its caller spells it).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

class ah extends RecyclerView {

	private View emptyView;

	private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			updateEmptyView();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			updateEmptyView();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			updateEmptyView();
		}
	};

	ah(PullToRefreshStaggeredGridLayout layout, Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The view shown instead of the grid while its adapter has no items. */
	final void e(View view) {
		emptyView = view;
		updateEmptyView();
	}

	@Override
	public void setAdapter(Adapter adapter) {
		Adapter old = getAdapter();
		if (old != null) {
			old.unregisterAdapterDataObserver(emptyObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(emptyObserver);
		}
		updateEmptyView();
	}

	private void updateEmptyView() {
		if (emptyView != null) {
			boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
			emptyView.setVisibility(empty ? VISIBLE : GONE);
			setVisibility(empty ? GONE : VISIBLE);
		}
	}
}
