// Stand-in for the Baidu Map SDK's PoiSearch: every search answers "no result" through the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

/**
 * Both searches ignore their options and post an empty not-found result, unlike the SDK, which
 * queries Baidu's service for real results.
 */
public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		final OnGetPoiSearchResultListener target = listener;
		if (target == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetPoiResult(new PoiResult());
			}
		});
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		final OnGetPoiSearchResultListener target = listener;
		if (target == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetPoiDetailResult(new PoiDetailResult());
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
