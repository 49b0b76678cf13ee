// Stand-in for Android-PullToRefresh's PullToRefreshAdapterViewBase: the pull-to-refresh wrapper of a list or grid, written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	/** The app's scroll listener: the wrapper is the list's own listener and hands the list's scrolls on. */
	private AbsListView.OnScrollListener onScrollListener;

	private final AbsListView.OnScrollListener scrollForwarder = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (onScrollListener != null) {
				onScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (onScrollListener != null) {
				onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	};

	public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
		refreshableView.setOnScrollListener(scrollForwarder);
		onScrollListener = listener;
	}

	/** Puts the empty view over the list (taking it from any other parent); the list shows it while its adapter is empty. */
	public final void setEmptyView(View emptyView) {
		// Unlike the library, which also calls setClickable(true) on a new empty view so that it
		// receives touch events, this stub leaves the view's clickable flag as it was.
		if (emptyView != null && emptyView.getParent() != refreshableViewWrapper) {
			if (emptyView.getParent() instanceof ViewGroup) {
				((ViewGroup) emptyView.getParent()).removeView(emptyView);
			}
			ViewGroup.LayoutParams params = emptyView.getLayoutParams();
			if (params instanceof FrameLayout.LayoutParams) {
				refreshableViewWrapper.addView(emptyView, params);
			} else {
				refreshableViewWrapper.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
			}
		}
		refreshableView.setEmptyView(emptyView);
	}

	@Override
	protected boolean isReadyForPullStart() {
		Adapter adapter = refreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		if (refreshableView.getFirstVisiblePosition() > 0) {
			return false;
		}
		View first = refreshableView.getChildAt(0);
		return first == null || first.getTop() >= refreshableView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		Adapter adapter = refreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int last = adapter.getCount() - 1;
		if (refreshableView.getLastVisiblePosition() < last) {
			return false;
		}
		View lastChild = refreshableView.getChildAt(last - refreshableView.getFirstVisiblePosition());
		return lastChild == null || lastChild.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
	}
}
