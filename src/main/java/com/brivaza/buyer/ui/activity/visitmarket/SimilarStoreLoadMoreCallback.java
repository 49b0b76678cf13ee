/*
 * Handles the answer to a load-more request in SimilarStoreActivity. New shops are appended and
 * the adapter is refreshed. On error the page number goes back down and any server message is
 * shown as a toast.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.format.DateUtils;

import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

final class SimilarStoreLoadMoreCallback implements ResponseCallback<List<ShopInfo.Shop>> {
    private final SimilarStoreActivity activity;

    SimilarStoreLoadMoreCallback(SimilarStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<List<ShopInfo.Shop>> response) {
        if (response.hasError()) {
            // The page raised for this load is taken back, so the next pull asks for it again.
            activity.pageNumber--;
            if (response.hasMessage()) {
                ToastUtils.showToast(this.activity, response.getMessage());
            }
            // onRefreshComplete() is called on the list after both failure and success.
            activity.listView.onRefreshComplete();
        } else {
            List<ShopInfo.Shop> list = response.getData();
            // Shops are appended only when both the new page and the current list are non-null. A
            // null current list drops the page.
            if (list != null && this.activity.shops != null) {
                this.activity.shops.addAll(list);
            }
            // The adapter is notified even when nothing was appended.
            this.activity.storeAdapter.notifyDataSetChanged();
            // The last-updated label shows the current date and time in abbreviated form, in the
            // device's locale.
            final String str = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            this.activity.listView.getLoadingLayoutProxy().setLastUpdatedLabel(str);
            this.activity.listView.onRefreshComplete();
        }
    }
}
