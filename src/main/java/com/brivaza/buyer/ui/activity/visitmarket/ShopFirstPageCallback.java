/*
 * Handles the first page of shops. It closes the loading dialog, then on error shows any message
 * and stops the pull indicator. On success it replaces shopInfo; when there are shops it stores
 * the count, redraws and posts a scroll to the top 100 ms later.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ShopFirstPageCallback implements ResponseCallback<ShopInfo> {
    final ShopListActivity activity;

    ShopFirstPageCallback(ShopListActivity shopListActivity) {
        this.activity = shopListActivity;
    }

    @Override
    public void onResponse(ApiResponse<ShopInfo> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            activity.refreshListView.onRefreshComplete();
        } else {
            
            activity.shopInfo = response.getData();
            // A null reply or an empty list skips the count, the redraw and the scroll.
            if (activity.shopInfo != null && !activity.shopInfo.getList().isEmpty()) {
                // The total count is kept in pageCount; paging uses it to decide when there is no
                // more.
                activity.pageCount = activity.shopInfo.getCount();
                activity.shopAdapter.notifyDataSetChanged();
                activity.refreshListView.postDelayed(new ScrollToTopRunnable(this), 100);
            }
        }
    }
}
