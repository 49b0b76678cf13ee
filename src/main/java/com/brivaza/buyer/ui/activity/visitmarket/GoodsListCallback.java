/*
 * Handles one page of a shop's goods. It first ends the activity's loading state and closes either
 * the pull indicator or the dialog. On success it appends the page to goodsList and advances
 * pageIndex.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class GoodsListCallback implements ResponseCallback<Goods.GoodsList> {
    final ShopGoodsListActivity activity;
    private final boolean refreshing;
    private final boolean showDialog;
    private final boolean silent;

    /**
     * refreshing picks the pull indicator over the dialog to close; showDialog marks a fresh load
     * that clears goodsList first; silent suppresses every toast.
     */
    GoodsListCallback(ShopGoodsListActivity activity, boolean refreshing, boolean showDialog, boolean silent) {
        this.activity = activity;
        this.refreshing = refreshing;
        this.showDialog = showDialog;
        this.silent = silent;
    }

    @Override
    public void onResponse(ApiResponse<Goods.GoodsList> response) {
        activity.finishLoading();

        if (refreshing) {
            activity.mGridView.onRefreshComplete();
        } else if (showDialog) {
            activity.loadingDialog.dismiss();
        }

        if (response.hasError()) {
            if (!silent && response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
        } else {
            // The list is cleared only after a successful reply, so a failed fresh load keeps the
            // old goods on screen.
            if (showDialog) {
                activity.goodsList.clear();
                activity.currentAdapter.notifyDataSetChanged();
            }
            Goods.GoodsList data = response.getData();

            if (data.getList() != null && !data.getList().isEmpty()) {
                activity.pageIndex += 1;
                activity.goodsList.addAll(data.getList());
                activity.currentAdapter.notifyDataSetChanged();
                // For example, pageIndex going from 2 to 3 shows the scroll-to-top button.
                if (activity.pageIndex > 2) {
                    activity.scrollToTopView.setVisibility(View.VISIBLE);
                }
                if (showDialog) {
                    activity.mGridView.postDelayed(new ReenableLoadMoreRunnable(this), 500);
                }
            } else {
                // A null or empty page leaves pageIndex unchanged; the toast reads no-result for a
                // fresh load and no-more otherwise.
                activity.isEnd = false;
                if (!silent) {
                    activity.showToast(showDialog ? R.string.general_noresult : R.string.general_nomore);
                }
            }
        }
    }
}
