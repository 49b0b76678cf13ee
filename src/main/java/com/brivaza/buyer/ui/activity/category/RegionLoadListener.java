/*
 * Handles the region reply: it counts itself off the activity's shared pending-request counter and
 * closes the wait dialog when that reaches zero, then appends the regions and refreshes the
 * address grid.
 */
package com.brivaza.buyer.ui.activity.category;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * Fills the region (产地) list in place, because the adapter holds it.
 */
final class RegionLoadListener implements ResponseCallback<ArrayList<GoodsCategoryData.Region>> {
	final CategoryActivity activity;

	RegionLoadListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<ArrayList<GoodsCategoryData.Region>> response) {
		// Decremented before the error check, so a failed request still counts as answered and the
		// dialog can close.
		activity.requestCount--;
		if (activity.requestCount == 0) {
			activity.waitDialog.dismiss();
		}
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		// Appended rather than replaced, so a second reply would add the same regions again.
		activity.regions.addAll(response.getData());
		CategoryActivity.refreshGrid(activity.addressAdapter, activity.addressGridView);
	}
}
