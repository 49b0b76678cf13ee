package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShopListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShopListActivity activity;

    ShopListRefreshListener(ShopListActivity shopListActivity) {
        this.activity = shopListActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A blank coordinates string or one ending in 0.0,0.0 is replaced with the current LocationsManager
        // coordinates, after making sure it is started.
        if (activity.coordinates.trim().length() == 0 || activity.coordinates.endsWith("0.0,0.0")) {
            LocationsManager.getInstance(activity).ensureStarted();
            activity.coordinates = LocationsManager.getInstance(activity).getCoordinateString();
        }
        // Reset to page 1 before reloading from the top.
        activity.pageNo = 1;
        activity.loadShops();
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
            | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // 更新下拉控件的状态
        activity.refreshListView.getLoadingLayoutProxy().setReleaseLabel(label);
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageCount holds the total count from the first page. With 25 shops and pageNo 3,
        // 25 - 30 is -5 and paging stops; with pageNo 2 it gives 5 and page 3
        // loads.
        if (activity.pageCount - activity.pageNo * 10 <= 0) {
            ToastUtils.showToast(activity, "没有更多了");
            activity.refreshListView.onRefreshComplete();
        } else {
            // pageNo is raised before the request goes out.
            activity.pageNo++;
            ShopListActivity.loadMoreShops(activity);
        }
    }
}
