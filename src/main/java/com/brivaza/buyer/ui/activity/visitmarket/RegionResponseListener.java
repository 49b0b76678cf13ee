/*
 * Stores the region list from the server on the activity. On error it shows the server's message,
 * if present, and leaves the existing regions untouched. On success it replaces the list with the
 * returned data, and no adapter is refreshed here.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.GoodsCategoryData.Region;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class RegionResponseListener implements
    ResponseCallback<ArrayList<Region>> {

    final GoodsListActivity activity;

    RegionResponseListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<ArrayList<Region>> response) {
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            activity.regions = response.getData();
        }
    }
}
