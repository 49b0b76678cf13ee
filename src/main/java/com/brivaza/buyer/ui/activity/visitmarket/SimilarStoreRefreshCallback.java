/*
 * Handles the answer to a full reload of SimilarStoreActivity's shops. On success it replaces the
 * whole list and shows the content; on error it shows the error page.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class SimilarStoreRefreshCallback implements ResponseCallback<List<ShopInfo.Shop>> {
    private final SimilarStoreActivity activity;

    SimilarStoreRefreshCallback(SimilarStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<List<ShopInfo.Shop>> response) {
        if (response.hasError()) {
            this.activity.pageLayout.showDefaultError();
            activity.listView.onRefreshComplete();
        } else {
            // The list is replaced, not appended, and may become null. The adapter's getCount
            // treats a null list as zero rows.
            activity.shops = response.getData();
            this.activity.storeAdapter.notifyDataSetChanged();
            activity.pageLayout.showContent();
        }
    }
}
