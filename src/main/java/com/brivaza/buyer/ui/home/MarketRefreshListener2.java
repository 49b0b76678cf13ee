/*
 * Handles pull-to-refresh gestures for HotMarketFragment's market list. Pulling down fetches the
 * location again if it is unknown, resets page to 1 and reloads the first page. Pulling up either
 * reports that nothing more is left, or increments page and loads the next one.
 */
package com.brivaza.buyer.ui.home;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.brivaza.buyer.LocationsManager;
import com.brivaza.lib.util.ToastUtils;

final class MarketRefreshListener2 implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 < ListView>
{
	final HotMarketFragment fragment;

	MarketRefreshListener2(
			final HotMarketFragment hotMarketFragment)
	{
		this.fragment = hotMarketFragment;
	}

	@Override
	public final void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView)
	{
		// A blank coordinate string, or one ending in "0.0,0.0", is treated as having no fix.
		// Location updates are then started and the string is read again before searching.
		if (this.fragment.location.trim().length() == 0
				|| this.fragment.location.endsWith("0.0,0.0"))
		{
			LocationsManager.getInstance(this.fragment.getActivity())
				.ensureStarted();
			this.fragment.location = LocationsManager
				.getInstance(this.fragment.getActivity()).getCoordinateString();
		}
		// Reset before loadFirstPage because that request sends the current page.
		this.fragment.page = 1;
		this.fragment.loadFirstPage();
		final String _updateTime = DateUtils.formatDateTime(
				this.fragment.activity, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// Sets the release label, not the last-updated label, to the current time.
		this.fragment.listView.getLoadingLayoutProxy().setReleaseLabel(_updateTime);
		// Completes the refresh gesture at once. The search reply arrives later through
		// MarketFirstPageCallback, and the loading dialog shows in the meantime.
		this.fragment.listView.onRefreshComplete();
	}

	@Override
	public final void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView)
	{
		// Loading stops once the pages already loaded, page*10 items, cover totalCount.
		// For total 25 and page 3, 25-30 = -5, so loading stops; at page 2 it gives 5 and
		// page 3 loads. For total 20 and page 2, 20-20 = 0, so loading stops.
		if ((this.fragment.totalCount - (this.fragment.page * 10)) <= 0)
		{
			ToastUtils.showToast(this.fragment.activity, "没有更多了");
			this.fragment.listView.onRefreshComplete();
		}
		else
		{
			// Raised before the request so that loadMore asks for the next page;
			// MarketNextPageCallback lowers it again if that page comes back empty.
			this.fragment.page++;
			this.fragment.loadMore();
		}
	}
}
