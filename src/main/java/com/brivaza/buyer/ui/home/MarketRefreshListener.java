/*
 * Drives pull-to-refresh on the market list. Pulling down reloads from page 1 through
 * reloadMarkets, first re-reading the location when it is blank or zero. Pulling up advances
 * pageNumber and calls loadNextPage, unless totalCount shows every market is already loaded.
 */
package com.brivaza.buyer.ui.home;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MarketRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final VisitMarketFragment fragment;
	MarketRefreshListener(VisitMarketFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 定位信息无效时重新获取
		if (fragment.location.trim().length() == 0 || fragment.location.endsWith("0.0,0.0")) {
			LocationsManager.getInstance(fragment.getActivity()).ensureStarted();
			fragment.location = LocationsManager.getInstance(fragment.getActivity()).getCoordinateString();
		}
		fragment.pageNumber = 1;
		fragment.reloadMarkets();
		String label = DateUtils.formatDateTime(fragment.activity,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		fragment.listView.getLoadingLayoutProxy().setReleaseLabel(label);
		// Ends the indicator at once; the reloaded data arrives later through
		// MarketInitResponseListener, behind the loading dialog.
		fragment.listView.onRefreshComplete();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stop once the loaded pages cover every market. With 25 markets and 3 pages of 10,
		// 25 - 30 is -5, so no request is sent.
		if ( (VisitMarketFragment.totalCount - fragment.pageNumber * 10) <= 0) {
			ToastUtils.showToast(fragment.activity, "没有更多了");
			fragment.listView.onRefreshComplete();
			return;
		}
		// The page is raised before the request, and MarketListResponseListener lowers it again if
		// the page is empty or fails.
		fragment.pageNumber += 1;
		fragment.loadNextPage();
	}
}
