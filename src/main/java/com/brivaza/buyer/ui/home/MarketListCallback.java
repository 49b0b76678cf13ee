/*
 * Handles one page of followed markets for MineFragment the same way goods pages are handled. When
 * isRefreshing is set, marketList is cleared, then the page is appended and the market adapter is
 * redrawn. The pull animation is stopped after every response.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class MarketListCallback
        implements ResponseCallback<ArrayList<MarketInfo.Market>> {
    final MineFragment fragment;

    MarketListCallback(final MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onResponse(
            final ApiResponse<ArrayList<MarketInfo.Market>> response) {
        if (response.hasError()) {
            if (response.hasCode()) {
                this.fragment.selectTab(this.fragment.currentTab);
            }
        } else {
            if (response.getData() != null) {
                if (this.fragment.isRefreshing) {
                    if (this.fragment.marketList.size() > 0) {
                        this.fragment.marketList.clear();
                    }
                }
                // An empty page rolls marketPage back by one so the next load-more, which adds
                // one, asks for the same page again; e.g. page 4 comes back empty, marketPage
                // drops to 3, and the next loadMarketPage requests 4.
                if (response.getData().size() == 0) {
                    this.fragment.marketPage -= 1;
                }
                this.fragment.marketList.addAll(response.getData());
                this.fragment.marketAdapter.notifyDataSetChanged();
                if (this.fragment.currentTab == 2) {
                    this.fragment.updateEmptyView();
                }
            }
        }
        this.fragment.pullRefreshGrid.onRefreshComplete();
    }
}
