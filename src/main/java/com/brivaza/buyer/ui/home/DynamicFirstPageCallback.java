/*
 * Handles the reply to a first-page request of the dynamics feed for DynamicWatchFragment, writing
 * straight into the fragment's package-level fields. On success it resets the page counter to 1
 * and replaces the adapter with a new one over the returned list. It also enables both pull
 * directions and marks more pages as available. On an error it shows the server message as a
 * toast.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.buyer.ui.dynamic.ValidateDynamicAdapter;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class DynamicFirstPageCallback implements
		ResponseCallback<List<Dynamic>> {
	final DynamicWatchFragment fragment;

	DynamicFirstPageCallback(final DynamicWatchFragment dynamicWatchFragment) {
		this.fragment = dynamicWatchFragment;
	}

	@Override
	public final void onResponse(final ApiResponse<List<Dynamic>> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(this.fragment.getActivity(), response.getMessage());
			}
		} else {
			// Set before the data is examined, so the next request for page + 1 asks for page 2
			// even when the list is empty.
			this.fragment.page=1;
			final List<Dynamic> list = response.getData();
			// An empty list still replaces the adapter when a cache is attached, which clears the
			// old rows. When the list is empty and the cache is null, only the no-result toast is
			// shown.
			if (list != null && (list.size() != 0 || response.getCache() != null)) {
				// 数据存在,或数据为空但缓存存在
				this.fragment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
				this.fragment.hasMore = true;
				this.fragment.adapter = new ValidateDynamicAdapter(list, this.fragment.getActivity());
				this.fragment.listView.setAdapter(this.fragment.adapter);
			} else if (response.getCache() == null) {
				// 数据为空,且缓存也为空
				ToastUtils.showToast(this.fragment.getActivity(), R.string.general_noresult);
			}
		}
		// Runs on both error and success, so the pull-to-refresh spinner stops in every case.
		this.fragment.listView.onRefreshComplete();
	}

}
