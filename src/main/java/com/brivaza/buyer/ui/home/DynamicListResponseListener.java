/*
 * Applies a first-page response for hot dynamics. On success it resets DynamicHotFragment's page
 * index to 1, replaces its list and re-enables automatic loading. Errors and empty results only
 * show a toast.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 动态列表
 */
final class DynamicListResponseListener implements ResponseCallback<List<Dynamic>> {
	final DynamicHotFragment fragment;

	DynamicListResponseListener(DynamicHotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(ApiResponse<List<Dynamic>> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(fragment.getActivity(), response.getMessage());
			}
		} else {
			fragment.pageIndex = 1; // 重置初始页码
			List<Dynamic> dynList = response.getData();
			// A null list always counts as no result. An empty list counts only without cache, so
			// an empty cached list still replaces the items and empties the screen.
			if (dynList == null || (dynList.size() == 0 && response.getCache() == null)) {
				ToastUtils.showToast(fragment.getActivity(),R.string.general_noresult);
			} else {
				fragment.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
				// Resources held for the old items are released before the list is swapped.
				fragment.adapter.releaseResources();
				fragment.adapter.setItems(dynList);
				fragment.adapter.notifyDataSetChanged();
				fragment.hasMore = true;
			}
		}
		// Ends the refresh indicator on every outcome, error included; the fragment's loading flag
		// is left as it is.
		fragment.pullRefreshList.onRefreshComplete();
	}
}
