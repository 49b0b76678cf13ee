/*
 * Opens the detail screen for a tapped market: the row's item is fetched through the list, cast to
 * a market, and its id is passed to MarketDetailActivity.start.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.MarketInfo;

final class MarketItemClickListener implements AdapterView.OnItemClickListener {
    final MarketListActivity activity;

    MarketItemClickListener(MarketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int marketId = ((MarketInfo.Market) parent.getItemAtPosition(position)).getMarketId();
        MarketDetailActivity.start(this.activity, marketId);
    }
}
