/*
 * Handles one list response. On failure it shows the error state and a toast and leaves hotShots
 * and page unchanged. On success it replaces or extends hotShots, then shows either the list or
 * the empty layout.
 */
package com.brivaza.buyer.ui.activity.hotshot;

import android.view.View;

import com.brivaza.buyer.model.HotShotModel;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class HotShotLoadCallback implements ResponseCallback<ArrayList<HotShotModel>> {
	final HotShotActivity activity;
	private final boolean refresh;

	HotShotLoadCallback(HotShotActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public final void onResponse(ApiResponse<ArrayList<HotShotModel>> response) {
		// Stops the pull-to-refresh spinner whether or not the request failed.
		activity.refreshListView.onRefreshComplete();
		if (response.hasError()) {
			activity.stateLayout.showDefaultError();
			ToastUtils.showToast(activity.context, response.getMessage());
			LogUtils.info("HotShotActivity", response.getMessage());
		} else {
			// Example: page is 1, a pull-up requests 2, and success here moves page to 2, so the
			// next pull-up requests 3.
			if (!refresh) {
				activity.page++;
			} else {
				activity.hotShots.clear();
			}
			if (response.getData() != null ) {
				if (response.getData().size() == 0 && !refresh) {
					activity.showToast("");
				}
				activity.hotShots.addAll(response.getData());
			}
			// This is checked after merging, so an empty refresh shows emptyLayout while an empty
			// extra page keeps the existing items visible.
			if (activity.hotShots.size() == 0 ) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.refreshListView.setVisibility(View.GONE);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
				activity.refreshListView.setVisibility(View.VISIBLE);
			}
			activity.adapter.notifyDataSetChanged();
			activity.stateLayout.showContent();
		}
	}
}
