/*
 * Applies a first-page market search result to VisitMarketFragment. It replaces marketInfo and
 * stores the total in the shared static totalCount used by pull-up paging. It then stamps the
 * last-updated label with the current date and time, redraws the list and scrolls it back to the
 * top after 100 ms.
 */
package com.brivaza.buyer.ui.home;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 网络请求响应
 */
final class MarketInitResponseListener implements ResponseCallback<MarketInfo> {
	final VisitMarketFragment fragment;

	MarketInitResponseListener(VisitMarketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(ApiResponse<MarketInfo> response) {
		// The loading dialog shown by reloadMarkets is dismissed before anything else, so an error
		// closes it too.
		fragment.progressDialog.dismiss();
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(fragment.activity, response.getMessage());
			}
		} else {
			fragment.marketInfo = response.getData();
			fragment.totalCount = fragment.marketInfo.getCount();
			if (fragment.marketInfo.getList() != null
					&& fragment.marketInfo.getList().isEmpty()) {
			}

			String label = DateUtils.formatDateTime(fragment.activity,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			fragment.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.postDelayed(new ScrollToTopRunnable2(this) , 100);
		}
	}
}
