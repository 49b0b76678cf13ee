/*
 * Handles the region list response for ShopListActivity2. It appends the regions for the address
 * adapter and counts down the shared requestCount, so the loading dialog closes after the last
 * pending request.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class RegionListCallback implements ResponseCallback<ArrayList<GoodsCategoryData.Region>> {
    final ShopListActivity2 activity;

    RegionListCallback(ShopListActivity2 activity) {
        this.activity = activity;
    }

    public void onResponse(ApiResponse<ArrayList<GoodsCategoryData.Region>> response) {
        if (response.hasError()) {//网络异常
            ToastUtils.showToast(this.activity.context, "网络链接失败，请重新链接！");
        } else {
            // Regions are appended, not replaced, so calling this twice without clearing would
            // list each region twice.
            this.activity.regions.addAll(response.getData());
            if (null != this.activity.regions && this.activity.regions.size() > 0){
                this.activity.addressAdapter.notifyDataSetChanged();
            }
        }
        // The count goes down on error and on success alike. With two requests pending, the dialog
        // closes only when the second one answers.
        this.activity.requestCount--;
        if (this.activity.requestCount == 0) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
