/*
 * Handles the first page of markets: it closes the loading dialog, replaces the activity's
 * marketInfo with the response, records the total count and refreshes the list when the result has
 * items. On failure it only shows the server message, if there is one.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class MarketListResponseCallback implements ResponseCallback<MarketInfo> {
    final MarketListActivity activity;

    MarketListResponseCallback(MarketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<MarketInfo> response) {
        // Dismissed before the error check, so the dialog closes on failures too.
        this.activity.loadingDialog.dismiss();
        if (!response.hasError()) {
            this.activity.marketInfo = response.getData();
            MarketListActivity.marketCount = this.activity.marketInfo.getCount();
            if ((this.activity.marketInfo.getList() != null) && (!this.activity.marketInfo.getList().isEmpty()))
                this.activity.adapter.notifyDataSetChanged();
        } else if (response.hasMessage())
            this.activity.showToast(response.getMessage());
    }
}
