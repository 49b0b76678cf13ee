/*
 * Shows the current user's dynamics feed in a pull-to-refresh list, fetched page by page through
 * DynamicApi. The first page is requested on view creation, on pull-down and on refresh. Later
 * pages come from a pull-up, or load automatically when scrolling nears the end. The two callback
 * classes write results back into the package-level fields page, adapter, hasMore and loading,
 * which together decide whether another request may go out. A refresh requested while the fragment
 * is hidden waits until it is shown again.
 */
package com.brivaza.buyer.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.DynamicApi;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.ui.dynamic.ValidateDynamicAdapter;
import com.brivaza.lib.util.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DynamicWatchFragment extends BaseToastFragment implements AbsListView.OnScrollListener,
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	PullToRefreshListView listView;
	/**
	 * Number of the last page shown; next-page requests ask for page + 1.
	 */
	int page;
	/**
	 * Stays null until the first-page reply arrives, even though onCreateView sets a placeholder
	 * adapter on the list.
	 */
	ValidateDynamicAdapter adapter;
	private final int pageSize = 20;
	/**
	 * True while a next-page request is in flight; loadPage sets it and DynamicNextPageCallback
	 * clears it.
	 */
	boolean loading;
	/**
	 * Starts false so scrolling cannot auto-load before the first page has arrived.
	 */
	boolean hasMore = false;
	/** 触控滑动时允许自动加载更多，快速滑动(fling)时不自动加载 */
	private boolean autoLoadEnabled = true;
	private DynamicApi api;
	private boolean refreshPending;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(
				R.layout.fragment_dynamic_refreshablelist, null);
		this.listView = (PullToRefreshListView) view
				.findViewById(R.id.listView);

		this.listView.setOnRefreshListener((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2) this);
		this.listView.setOnScrollListener((AbsListView.OnScrollListener) this);
		final ArrayList<Dynamic> list = new ArrayList<Dynamic>();
		// An empty placeholder adapter lets the list and its empty view render before any data; it
		// is not stored in the adapter field.
		this.listView.setAdapter(new ValidateDynamicAdapter(list, this.getActivity()));

		final View emptyView = View.inflate(this.getActivity(),
				R.layout.layout_dynamic_empty_watch, null);
		this.listView.setEmptyView(emptyView);

		this.api = new DynamicApi(this.getActivity());
		// Shows the refresh indicator now; the first-page callback calls onRefreshComplete to hide
		// it.
		this.listView.setRefreshing();
		this.loadFirstPage();
		return view;
	}

	private void loadFirstPage() {
		// Unlike loadPage, this neither checks nor sets loading, and its reply replaces the
		// adapter contents instead of appending to them.
		this.api.getMyDynamics(1, false, new DynamicFirstPageCallback(this));
	}

	private void loadPage(final int pageIndex, final boolean silent) {
		// Only one next-page request runs at a time; calls made while one is pending are dropped,
		// not queued.
		if (!this.loading) {
			this.loading = true;
			this.api.getMyDynamics(pageIndex, silent, new DynamicNextPageCallback(this, silent));
		}
	}

	@Override
	public void onDestroy() {
		// Cancels pending API requests before the fragment is torn down.
		this.api.cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs a refresh marked by markRefreshPending only when the fragment becomes visible.
		if (!hidden && this.refreshPending) {
			this.refreshPending = false;
			this.refresh();
		}
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {

		// Fires when fewer than two rows remain below the visible window. With 20 rows, a first
		// visible index of 15 and 4 visible rows, 15 + 4 + 2 = 21 > 20 triggers a load. Clearing
		// hasMore first stops later scroll events from firing again until a callback sets it back.
		if (this.hasMore && this.autoLoadEnabled && firstVisibleItem + visibleItemCount+2 > totalItemCount) {
			LogUtils.debug("DynamicWatchFragment-onScroll", "auto loadmore");
			this.hasMore = false;
			this.loadPage(this.page + 1, true);
		}
	}

	@Override
	public void onScrollStateChanged(final AbsListView view,
			final int scrollState) {
		switch (scrollState) {
		// Auto-loading is on while the finger drives the scroll and off during a fling; the idle
		// state keeps the last setting.
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			this.autoLoadEnabled = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			this.autoLoadEnabled = false;
			break;
		default:
			break;
		}

	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		this.loadFirstPage();
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		this.loadPage(this.page + 1, false);
	}

	public void refresh() {
		if (this.adapter != null) {
			// Clears the current rows at once, so stale items are not shown while the first page
			// loads.
			this.adapter.getItems().clear();
			this.adapter.notifyDataSetChanged();
		}
		this.listView.setRefreshing();
		this.loadFirstPage();
	}

	/**
	 * Removes every item whose store id equals storeId. The matches are collected first because
	 * removing inside a for-each over the same list would throw ConcurrentModificationException.
	 */
	public void removeByStore(final int storeId) {
		if (this.adapter == null || this.adapter.getItems() == null) {
			return;
		}
		final ArrayList<Dynamic> shouldRemove = new ArrayList<Dynamic>();
		final List<Dynamic> allItem = this.adapter.getItems();
		for (final Dynamic d : allItem) {
			if (storeId == d.getStoreId()) {
				shouldRemove.add(d);
			}
		}
		for (final Dynamic remove : shouldRemove) {
			allItem.remove(remove);
		}
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * 标记需要刷新，待Fragment重新显示时(onHiddenChanged)再进行刷新
	 */
	public void markRefreshPending() {
		this.refreshPending = true;
	}

}
