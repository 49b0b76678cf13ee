/*
 * Handles one page of the shop list response for ShopListActivity2. It appends the shops,
 * refreshes the try-sell, no-try-sell and credit adapters, and sets the pull-to-refresh label. It
 * counts down the shared requestCount, and the loading dialog closes when the count reaches zero.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Html;

import com.brivaza.buyer.model.shop.ShopListData;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ShopListCallback implements ResponseCallback<ShopListData> {
    final ShopListActivity2 activity;

    ShopListCallback(ShopListActivity2 activity) {
        this.activity = activity;
    }

    public void onResponse(ApiResponse<ShopListData> response) {
        if (response.hasError()) {//网络异常
            ToastUtils.showToast(this.activity.context, "网络链接失败，请重新链接！");
        } else {
            // shopListData is replaced by each response, while shops keeps growing with every
            // page.
            this.activity.shopListData = response.getData();
            if (null != this.activity.shopListData) {
                // showEmptyIfNone() runs whenever data is non-null, before the list itself is
                // checked.
                this.activity.showEmptyIfNone();
                if (null != this.activity.shopListData.getList() && this.activity.shopListData.getList().size() > 0){
                    // The three adapters are notified only after new shops have been appended.
                    this.activity.shops.addAll(this.activity.shopListData.getList());
                    if (null != this.activity.shops && this.activity.shops.size() > 0){
                        this.activity.trySellAdapter.notifyDataSetChanged();
                        this.activity.noTrySellAdapter.notifyDataSetChanged();
                        this.activity.creditAdapter.notifyDataSetChanged();
                        this.activity.refreshListView.getLoadingLayoutProxy().setRefreshingLabel(Html.fromHtml("<font size='16sp' color='#ADADAD'> 上拉显示更多店铺</font>"));
                        this.activity.refreshListView.onRefreshComplete();
                    }
                }else {
                    // An empty or null page sets the end-of-list label. onRefreshComplete() is
                    // then delayed 2500 ms through ShopListRetryTask, so the label stays visible
                    // first.
                    this.activity.refreshListView.getLoadingLayoutProxy().setRefreshingLabel(Html.fromHtml("<font size='16sp' color='#ADADAD'>没有店铺啦</font>"));
                    this.activity.handler.postDelayed(new ShopListRetryTask(this), 2500L);
                }
            }
        }
        // The count goes down on every response, error or not, so an error cannot keep the dialog
        // open.
        this.activity.requestCount--;
        if (this.activity.requestCount == 0) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
