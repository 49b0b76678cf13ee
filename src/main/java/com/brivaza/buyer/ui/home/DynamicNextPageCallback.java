/*
 * Appends one further page of the dynamics feed to DynamicWatchFragment's adapter and advances its
 * page counter. The silent flag, set for automatic scroll loads, suppresses the end-of-list toast.
 * The fragment's loading flag is cleared at the end so that loadPage can issue the next request.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.ui.dynamic.ValidateDynamicAdapter;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class DynamicNextPageCallback implements
		ResponseCallback<List<Dynamic>> {

	final DynamicWatchFragment fragment;
	private final boolean silent;

	DynamicNextPageCallback(
			final DynamicWatchFragment dynamicWatchFragment, final boolean silent) {
		this.fragment = dynamicWatchFragment;
		this.silent = silent;
	}

	@Override
	public final void onResponse(final ApiResponse<List<Dynamic>> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(this.fragment.getActivity(), response.getMessage());
			}
		} else {
			final List<Dynamic> list = response.getData();
			// An empty page with no cache marks the end of the feed: hasMore goes false, which
			// stops onScroll from triggering more loads. When a cache is attached, hasMore is left
			// as it was.
			if (list == null || list.size() == 0) {// 到底了
				if (!this.silent && response.getCache() == null) {
					ToastUtils.showToast(this.fragment.getActivity(), "到最底了");
				}
				if (response.getCache() == null) {
					this.fragment.hasMore = false;
				}
			} else {
				// The adapter field is null until a first-page reply has created one, so in that
				// case this page becomes the initial list.
				if (this.fragment.adapter == null) {
					this.fragment.adapter = new ValidateDynamicAdapter(list, this.fragment.getActivity());
					this.fragment.listView.setAdapter(this.fragment.adapter);
				} else {
					this.fragment.adapter.getItems().addAll(list);
					this.fragment.adapter.notifyDataSetChanged();
				}
				// For example, after the first page and one appended page, page is 2, so the next
				// request asks for 3.
				this.fragment.page++;
				this.fragment.hasMore = true;
			}
		}
		this.fragment.listView.onRefreshComplete();
		// Cleared on every outcome, including errors; otherwise loadPage would ignore all later
		// requests.
		this.fragment.loading = false;
	}

}
