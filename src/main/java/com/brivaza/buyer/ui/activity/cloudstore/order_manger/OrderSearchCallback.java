/*
 * Handles one search page: it closes the dialog and ends the pull-to-refresh, clears items only
 * for page 1, then appends the data and sets hasMore. The adapter is created on the first
 * successful reply and reused after that.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * One page of found orders: the first page replaces the results, later ones are appended.
 */
final class OrderSearchCallback implements ResponseCallback<ArrayList<OrderListInfo>> {
	final OrderSearchActivity activity;
	private final int page;

	OrderSearchCallback(OrderSearchActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResponse(ApiResponse<ArrayList<OrderListInfo>> response) {
		activity.loadingDialog.dismiss();
		activity.listView.onRefreshComplete();
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		if (page == 1) {
			activity.items.clear();
		}
		ArrayList<OrderListInfo> orders = response.getData();
		// A null or empty page means the search has run out, so hasMore becomes false and nothing
		// is added; an empty reply to page 1 leaves the list cleared, so emptyView shows.
		activity.hasMore = orders != null && !orders.isEmpty();
		if (activity.hasMore) {
			activity.items.addAll(orders);
		}
		if (activity.resultAdapter == null) {
			activity.resultAdapter = new OrderSearchAdapter(activity, activity.items, null);
			activity.listView.setAdapter(activity.resultAdapter);
			activity.listView.setEmptyView(activity.emptyView);
		}
		activity.resultAdapter.notifyDataSetChanged();
	}
}
