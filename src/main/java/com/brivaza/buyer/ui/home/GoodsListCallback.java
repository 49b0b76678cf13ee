/*
 * Receives one page of followed goods for MineFragment and writes it straight into the fragment's
 * goodsList, clearing the list first when isRefreshing is set, then redraws the goods grid. After
 * a successful page the empty view is refreshed only while the goods tab (0) is showing. The
 * pull-to-refresh animation is ended on every response, errors included.
 */
package com.brivaza.buyer.ui.home;

import com.brivaza.buyer.model.market.Goods;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class GoodsListCallback
        implements ResponseCallback<ArrayList<Goods>> {
    final MineFragment fragment;

    GoodsListCallback(final MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onResponse(final ApiResponse<ArrayList<Goods>> response) {
        if (response.hasError()) {
            if (response.hasCode()) {
                // An error that carries a code re-applies the current tab, which also re-checks
                // the empty view.
                this.fragment.selectTab(this.fragment.currentTab);
            }
        } else {
            if (response.getData() != null) {
                // 如果是刷新则清空所有的数据清空
                if (this.fragment.isRefreshing) {
                    if (this.fragment.goodsList.size() > 0) {
                        this.fragment.goodsList.clear();
                    }
                }
                this.fragment.goodsList.addAll(response.getData());
                this.fragment.productAdapter.notifyDataSetChanged();
                if (this.fragment.currentTab == 0) {
                    this.fragment.updateEmptyView();
                }
            }
        }
        this.fragment.pullRefreshGrid.onRefreshComplete();
    }
}
