// Stand-in for the Baidu Map SDK's RoutePlanSearch: every route search answers "no result" through the listener on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

/**
 * Each search ignores its option and posts an empty not-found result to the listener, unlike the
 * SDK, which plans real routes.
 */
public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final OnGetRoutePlanResultListener target = listener;
		if (target == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetDrivingRouteResult(new DrivingRouteResult());
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final OnGetRoutePlanResultListener target = listener;
		if (target == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetWalkingRouteResult(new WalkingRouteResult());
			}
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final OnGetRoutePlanResultListener target = listener;
		if (target == null) {
			return false;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetTransitRouteResult(new TransitRouteResult());
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
