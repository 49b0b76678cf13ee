// Stand-in for the Baidu Map SDK's GeoCoder: every geocode answers "no result" through the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		final OnGetGeoCoderResultListener target = listener;
		if (target == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetGeoCodeResult(new GeoCodeResult());
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
