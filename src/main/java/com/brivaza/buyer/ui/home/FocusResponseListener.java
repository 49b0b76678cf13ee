/*
 * Handles a follow request for a shop. When the response data is "1", it marks the fragment's
 * current dynamic as followed, redraws the adapter and shows a success toast; any other data, null
 * included, changes nothing.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 关注商店响应
 */
final class FocusResponseListener implements ResponseCallback<String> {
	final DynamicFragment fragment;

	FocusResponseListener(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		if ("1".equals(response.getData())) { 
			fragment.dynamic.setIsFocus("1");// 改成已经关注过该商店
			fragment.adapter.notifyDataSetChanged();
			ToastUtils.showToast(fragment.getActivity(), R.string.vote_dynamic_success);
		}
	}
}
