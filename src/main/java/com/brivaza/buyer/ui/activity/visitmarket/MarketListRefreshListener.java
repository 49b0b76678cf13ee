package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.lib.util.ToastUtils;

final class MarketListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final MarketListActivity activity;

    MarketListRefreshListener(MarketListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // A blank coordinate string, or one ending in "0.0,0.0", makes location start and get it
        // replaced by the current coordinate string before reloading.
        if ((this.activity.coordinates.trim().length() == 0) || (this.activity.coordinates.endsWith("0.0,0.0"))) {
            LocationsManager.getInstance(this.activity).ensureStarted();
            this.activity.coordinates = LocationsManager.getInstance(this.activity).getCoordinateString();
        }
        this.activity.pageNo = 1;
        this.activity.reloadMarkets();

        String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        this.activity.listView.getLoadingLayoutProxy().setReleaseLabel(label);
        this.activity.listView.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // Paging stops when no items remain past the current page. With 25 items, page 3 gives 25-30 =
        // -5 and stops, while page 2 gives 5 and loads. An exact multiple gives 0 on its last page and stops.
        if ((MarketListActivity.marketCount - this.activity.pageNo * 10) <= 0) {
            ToastUtils.showToast(this.activity, "没有更多了");
            this.activity.listView.onRefreshComplete();
            return;
        }

        this.activity.pageNo = (this.activity.pageNo + 1);
        this.activity.loadMarkets();
    }
}
