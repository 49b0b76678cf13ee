/*
 * Handles a further page of shops after the first. On success it appends them to the existing
 * shopInfo list and redraws with a new last-updated time; the pull indicator is stopped in either
 * case.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ShopPageCallback implements ResponseCallback<ShopInfo> {
    final ShopListActivity activity;

    ShopPageCallback(ShopListActivity shopListActivity) {
        this.activity = shopListActivity;
    }

    @Override
    public void onResponse(ApiResponse<ShopInfo> response) {
        if(response.hasError()){
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            // On error the loaded list stays as it was, and the page raised for this request is
            // lowered again.
            activity.pageNo--;
            activity.refreshListView.onRefreshComplete();
        }else{
            ShopInfo shopInfo = response.getData();
            // Needs shopInfo from a successful first-page load, because the new page is appended
            // to it and does not replace it.
            activity.shopInfo.getList().addAll(shopInfo.getList());
            activity.shopAdapter.notifyDataSetChanged();
            // The current time with abbreviated date and time, shown as the pull header's
            // last-updated text.
            String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新下拉控件的状态
            activity.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            activity.refreshListView.onRefreshComplete();
        }
    }
}
