/*
 * Appends a further page of market search results to HotMarketFragment's existing marketInfo list
 * and refreshes MarketAdapter. It updates totalCount from the reply. It stops the pull-up
 * indicator on both success and error.
 */
package com.brivaza.buyer.ui.home;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class MarketNextPageCallback implements
		ResponseCallback<MarketInfo> {

	final HotMarketFragment fragment;

	MarketNextPageCallback(
			final HotMarketFragment hotMarketFragment) {
		this.fragment = hotMarketFragment;
	}

	@Override
	public final void onResponse(final ApiResponse<MarketInfo> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(this.fragment.activity, response.getMessage());
			}
			// Stops the pull-up indicator on failure as well.
			this.fragment.listView.onRefreshComplete();
		} else {
			final MarketInfo marketInfo = response.getData();
			// Updated from each page so the next pull-up check in MarketRefreshListener2 uses the
			// latest total.
			this.fragment.totalCount = marketInfo.getCount();
			if ((marketInfo.getList() == null) || marketInfo.getList().isEmpty()) {
				// An empty page undoes the increment made by the refresh listener, so the next
				// pull-up requests the same page number again.
				this.fragment.page--;
			} else {
				// Adds to the list held by the first page's marketInfo, so a first page must have
				// been loaded.
				for (final MarketInfo.Market m : marketInfo.getList()) {
					this.fragment.marketInfo.getList().add(m);
				}
			}
			this.fragment.adapter.notifyDataSetChanged();
			final String _updateTime = DateUtils.formatDateTime(this.fragment.activity,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
					| DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_ABBREV_ALL);
			this.fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(_updateTime);
			this.fragment.listView.onRefreshComplete();
		}
	}

}
