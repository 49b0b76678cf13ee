/*
 * Handles a next-page market search result. It appends the markets to VisitMarketFragment's
 * existing marketInfo list and refreshes the shared totalCount and the last-updated label. When
 * the page comes back empty or fails, pageNumber is stepped back so the next pull-up asks for the
 * same page again. Both paths end the refresh indicator.
 */
package com.brivaza.buyer.ui.home;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.model.market.MarketInfo.Market;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 加载更多.
 */
final class MarketListResponseListener implements ResponseCallback<MarketInfo> {
	final VisitMarketFragment fragment;
	MarketListResponseListener(VisitMarketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(ApiResponse<MarketInfo> response) {
		if (!response.hasError()) {
			MarketInfo list = response.getData();
			fragment.totalCount = list.getCount();
			if (list.getList() == null || list.getList().isEmpty()) {
				// Example: pull-up raised pageNumber from 2 to 3, and an empty page 3 sets it back
				// to 2.
				fragment.pageNumber -= 1;
			}
			if (list.getList() != null) {
				for (Market m : list.getList()) {
					// Needs marketInfo from an earlier first-page load; items go into the same
					// list the adapter reads.
					fragment.marketInfo.getList().add(m);
				}
			}
			fragment.adapter.notifyDataSetChanged();
			String label = DateUtils.formatDateTime(fragment.activity,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			fragment.listView.onRefreshComplete();
		} else {
			fragment.pageNumber -= 1;
			if (response.hasMessage()) {
				ToastUtils.showToast(fragment.activity, response.getMessage());
			}
			fragment.listView.onRefreshComplete();
		}
	}
}
