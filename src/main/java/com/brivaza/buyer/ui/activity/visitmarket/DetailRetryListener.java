/*
 * Retry hook for the market detail error view: each retry calls loadMarketDetail on the same
 * activity to request the data again.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class DetailRetryListener implements RetryCallback {
    final MarketDetailActivity activity;

    DetailRetryListener(MarketDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadMarketDetail();// 重新加载市场详情
    }
}
