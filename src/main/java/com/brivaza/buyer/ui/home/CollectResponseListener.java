/*
 * Turns a collect reply into a toast: the server's message on error, when there is one, and a
 * fixed confirmation on success.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class CollectResponseListener implements ResponseCallback<String> {

	final ShopCarFragment fragment;

	CollectResponseListener(ShopCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(fragment.getHostActivity(), response.getMessage());
			}
		} else {
			String responseStr = response.getData();
			// Success is confirmed only when the payload is exactly "1"; null or any other data
			// shows nothing.
			if (responseStr != null && responseStr.equals("1"))
				ToastUtils.showToast(fragment.getActivity(), "收藏成功");
		}
	}
}
