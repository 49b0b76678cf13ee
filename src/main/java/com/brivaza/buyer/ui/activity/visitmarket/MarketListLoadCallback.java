/*
 * Handles a next-page response for MarketListActivity: new markets are appended to the list
 * already held in the activity's marketInfo, the shared total count is updated, and the
 * pull-to-refresh view is told that loading is done. It needs that marketInfo to have been set by
 * an earlier load.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class MarketListLoadCallback implements ResponseCallback<MarketInfo> {
    final MarketListActivity activity;

    MarketListLoadCallback(MarketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<MarketInfo> response) {
        if (!response.hasError()) {
            MarketInfo marketInfo = response.getData();
            MarketListActivity.marketCount = marketInfo.getCount();

            if ((marketInfo.getList() == null) || (marketInfo.getList().isEmpty())) {
                // No items means the page held nothing, so pageNo is stepped back and the next
                // pull-up asks for the same page again.
                this.activity.pageNo = (this.activity.pageNo - 1);
            }

            if (marketInfo.getList() != null) {
                for (MarketInfo.Market market : marketInfo.getList()) {
                    this.activity.marketInfo.getList().add(market);
                }
            }
            this.activity.adapter.notifyDataSetChanged();

            String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            this.activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            this.activity.listView.onRefreshComplete();
        } else {
            // Failures also step pageNo back, so a retry asks for the same page.
            this.activity.pageNo = (this.activity.pageNo - 1);
            if (response.hasMessage()) {
                this.activity.showToast(response.getMessage());
            }
            this.activity.listView.onRefreshComplete();
        }
    }
}
