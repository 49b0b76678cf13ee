/*
 * Handles one goods-page response for the goods list. Three flags fixed at construction describe
 * the request. Refreshing ends the pull-to-refresh spinner. firstPage dismisses the loading
 * dialog, clears the old goods and later re-enables paging. Silent suppresses toasts. When the
 * page has data, it is appended, currentPage is raised, and the scroll-top button may be shown.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.Goods.GoodsList;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class GoodsListResponseListener implements
    ResponseCallback<GoodsList> {

    final GoodsListActivity activity;
    private final boolean refreshing;
    private final boolean firstPage;
    private final boolean silent;

    GoodsListResponseListener(GoodsListActivity activity, boolean refreshing, boolean firstPage, boolean silent) {
        this.activity = activity;
        this.refreshing = refreshing;
        this.firstPage = firstPage;
        this.silent = silent;
    }

    @Override
    public final void onResponse(ApiResponse<GoodsList> response) {
        activity.finishLoading();

        // The refresh spinner takes precedence: when refreshing and firstPage are both true, the
        // loading dialog is not dismissed here.
        if (refreshing) {
            activity.mGridView.onRefreshComplete();
        } else if (firstPage) {
            activity.loadingDialog.dismiss();
        }

        if (response.hasError()) {
            if (!silent && response.hasMessage()) {
                activity.showToast(response.getMessage());
            }
            return;
        }

        // Old goods are cleared only after a successful response, so an error keeps the current
        // list on screen.
        if (firstPage) {
            activity.goodsList.clear();
            activity.currentAdapter.notifyDataSetChanged();
        }

        GoodsList goodsList = response.getData();

        if (goodsList == null || goodsList.getList() == null
            || goodsList.getList().isEmpty()) {
            // An empty or missing page stops further scroll loads; on a first page the list also
            // stays empty, since it was just cleared.
            activity.hasMore = false;
            if (!silent) {
                activity.showToast(firstPage ? R.string.general_noresult : R.string.general_nomore);
            }
            return;
        }

        activity.currentPage++;
        activity.goodsList.addAll(goodsList.getList());
        activity.currentAdapter.notifyDataSetChanged();

        // 达到出现"Top"按钮的条件
        if (activity.currentPage > 2) {
            activity.mScrollTop.setVisibility(View.VISIBLE);
        }

        // 刷新时重置hasMore
        if (firstPage) {
            // hasMore is restored 100 ms later through a runnable posted on the grid rather than
            // at once, and only for first pages.
            activity.mGridView.postDelayed(new EnableLoadMoreRunnable(this), 100);
        }
    }
}
