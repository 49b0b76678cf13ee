/*
 * Handles the floor list reply: it closes the loading dialog first in either case, then shows an
 * error message as a toast, or replaces the activity's floors with the returned list and tells the
 * floor adapter to redraw.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.FloorInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class FloorListCallback implements ResponseCallback<List<FloorInfo>> {
    final ShopListActivity activity;

    FloorListCallback(ShopListActivity shopListActivity) {
        this.activity = shopListActivity;
    }

    @Override
    public void onResponse(ApiResponse<List<FloorInfo>> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            ToastUtils.showToast(activity, response.getMessage());
        } else {
            activity.floors = response.getData();
            activity.floorAdapter.notifyDataSetChanged();
        }
    }
}
