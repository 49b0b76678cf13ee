/*
 * Handles a shop list reply. An error shows its message as a toast, if it has one, and returned
 * data is merged into the fragment's shop list and adapter. The grid's refresh state is ended in
 * every case.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class ShopListResponseListener implements ResponseCallback<ArrayList<ShopInfo.Shop>> {
	ShopListResponseListener(final MineFragment mineFragment) {
		this.fragment = mineFragment;
	}

	@Override
	public final void onResponse(final ApiResponse<ArrayList<ShopInfo.Shop>> result) {
		if (result.hasError()) {
			if (result.hasMessage()) {
				ToastUtils.showToast(this.fragment.getActivity(), result.getMessage());
			}
		} else if (result.getData() != null) {
			// During a pull-down refresh the old shops are dropped first; on load-more the new
			// shops are appended.
			if (this.fragment.isRefreshing && this.fragment.shopList.size() > 0) {
				this.fragment.shopList.clear();
			}
			this.fragment.shopList.addAll(result.getData());
			this.fragment.shopAdapter.notifyDataSetChanged();
			if (this.fragment.currentTab == 1) {
				this.fragment.updateEmptyView();
			}
		}
		this.fragment.pullRefreshGrid.onRefreshComplete();
	}

	final MineFragment fragment;
}
