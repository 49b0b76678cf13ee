/*
 * Handles a later-page response for hot dynamics. On success it appends the items to
 * DynamicHotFragment's adapter and advances pageIndex. An empty page can stop automatic loading.
 * Every outcome ends the refresh indicator and clears the fragment's loading flag, which lets
 * loadPage send the next request.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class DynamicAppendResponseListener implements ResponseCallback<List<Dynamic>> {
	final DynamicHotFragment fragment;
	/**
	 * True for scroll-triggered loads and false for pull-up; only false can show the
	 * bottom-reached toast.
	 */
	private final boolean append;

	DynamicAppendResponseListener(DynamicHotFragment fragment, boolean deduce) {
		this.fragment = fragment;
		this.append = deduce;
	}

	@Override
	public final void onResponse(ApiResponse<List<Dynamic>> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(fragment.getActivity(), response.getMessage());
			}
		} else {
			List<Dynamic> dynList = response.getData();
			if (dynList == null || dynList.size() == 0) {
				if (!append&& response.getCache() == null) {
					ToastUtils.showToast(fragment.getActivity(), "到最底了");
				}
				// A cached empty result leaves hasMore unchanged, so only an uncached empty page
				// stops auto-loading.
				if (response.getCache() == null ) {
					fragment.hasMore = false;
				}
			} else {
				fragment.adapter.getItems().addAll(dynList);
				fragment.adapter.notifyDataSetChanged();
				fragment.pageIndex++;
				fragment.hasMore = true;
			}
		}
		fragment.pullRefreshList.onRefreshComplete();
		fragment.loading = false;
	}
}
