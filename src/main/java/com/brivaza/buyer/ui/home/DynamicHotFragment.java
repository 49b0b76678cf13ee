/*
 * Shows a pull-to-refresh list of hot dynamics fetched page by page through DynamicApi. Pull-down
 * and refresh() request page 1 with DynamicListResponseListener, which replaces the list. Pull-up
 * and scrolling near the bottom request pageIndex + 1 with DynamicAppendResponseListener, which
 * appends. Both listeners write back into the package-visible fields adapter, pageIndex, hasMore,
 * loading and pullRefreshList. requestRefresh() only sets a flag, and onHiddenChanged acts on it
 * when the fragment is shown again.
 */
package com.brivaza.buyer.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.DynamicApi;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.ui.dynamic.ShopDynamicAdapter;
import com.brivaza.lib.util.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

/**
 * 热门动态列表
 */
public class DynamicHotFragment extends BaseToastFragment implements
		OnScrollListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	PullToRefreshListView pullRefreshList;
	private DynamicApi dynamicApi;
	private final int pageSize = 20;
	ShopDynamicAdapter adapter;
	/**
	 * 当前已加载到的页码
	 */
	int pageIndex;
	/**
	 * 是否正在请求下一页数据
	 */
	boolean loading;

	/**
	 * 再次显示时是否需要刷新
	 */
	private boolean refreshPending;

	/**
	 * 是否允许自动加载更多
	 */
	boolean hasMore = false;

	/**
	 * 当前滚动状态是否允许自动加载, true：打开
	 */
	private boolean autoLoadEnabled = true;

	public DynamicHotFragment() {
		super();
	}

	/**
	 * Ignores the call while a page request is in flight. DynamicAppendResponseListener clears the
	 * flag after any response, error included.
	 */
	private void loadPage(int page, boolean append) {
		if (!loading) {
			loading = true;
			dynamicApi.getHotDynamics(page, new DynamicAppendResponseListener(this, append));
		}
	}

	/**
	 * Skips the loading guard, so a page-1 request can run alongside a pending later page.
	 */
	private void loadFirstPage() {
		dynamicApi.getHotDynamics(1, new DynamicListResponseListener(this));
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadFirstPage();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Passes append as false, so an empty uncached result shows the bottom-reached toast,
		// unlike the scroll-triggered path.
		loadPage(pageIndex + 1, false);
	}

	/**
	 * 清空列表并重新载入
	 */
	public final void refresh() {
		// adapter is null only before onCreateView, but pullRefreshList below has no such check,
		// so this must be called after the view exists.
		if (adapter != null) {
			adapter.getItems().clear();
			adapter.notifyDataSetChanged();
		}
		pullRefreshList.setRefreshing();
		loadFirstPage();
	}

	/**
	 * 标记下次显示时刷新数据
	 */
	public final void requestRefresh() {
		refreshPending = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dynamic_refreshablelist, null);
		pullRefreshList = (PullToRefreshListView) view
				.findViewById(R.id.listView);
		pullRefreshList.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2<ListView>) this);
		pullRefreshList.setOnScrollListener(this);

		View emptyView = View.inflate(getActivity(), R.layout.layout_dynamic_empty_hot, null);
		pullRefreshList.setEmptyView(emptyView);
		// The adapter starts with an empty list that page responses fill or replace.
		adapter = new ShopDynamicAdapter(new ArrayList<Dynamic>(), getActivity(), pullRefreshList.getRefreshableView());
		pullRefreshList.setAdapter(adapter);
		// dynamicApi must exist before the first-page request two lines below.
		dynamicApi = new DynamicApi(getActivity());
		pullRefreshList.setRefreshing();
		loadFirstPage(); // 默认加载第一页
		return view;
	}

	@Override
	public void onDestroy() {
		dynamicApi.cancelRequests();
		adapter.releaseResources();
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A refresh requested while hidden runs once, on the next show; the flag is cleared first.
		if (!hidden && refreshPending) {
			refreshPending = false;
			refresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when fewer than two rows remain below the visible ones: first 15, visible 4 and
		// total 20 give 21 > 20, so a load starts. hasMore is cleared at once so further scroll
		// events cannot queue the same page; the response sets it again.
		if (hasMore && autoLoadEnabled) { // 加载更多
			if (firstVisibleItem + visibleItemCount + 2 > totalItemCount) {
				LogUtils.debug("DynamicHotFragment-onScroll", "auto loadmore");
				hasMore = false;
				loadPage(pageIndex + 1, true);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scrolling enables auto-load and flinging disables it. SCROLL_STATE_IDLE leaves the
		// last value, so loads blocked during a fling wait for the next touch scroll.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			autoLoadEnabled = true;
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			autoLoadEnabled = false;
			break;
		}
	}
}
