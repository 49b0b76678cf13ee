/*
 * Pull-to-refresh handler for the goods grid. Each of the two pull gestures is mapped onto a call
 * to loadGoodsQuietly.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class GoodsGridRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final GoodsListActivity activity;

    GoodsGridRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    /**
     * a() calls loadGoodsQuietly(true, false); b() calls loadGoodsQuietly(false, false) and also shows the
     * scroll-top button.
     */
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadGoodsQuietly(true, false);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.loadGoodsQuietly(false, false);
        // Pull-up shows the scroll-top button at once, without waiting for the page-count rule in
        // GoodsListResponseListener.
        activity.mScrollTop.setVisibility(View.VISIBLE);
    }
}
