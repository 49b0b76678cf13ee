/*
 * Driving-route overlay on a BaiduMap that holds its NaviMapView but leaves all of the parent's
 * drawing unchanged.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

final class NaviDrivingOverlay extends DrivingRouteOverlay {
	final NaviMapView naviView;

	public NaviDrivingOverlay(NaviMapView mapView, BaiduMap baiduMap) {
		super(baiduMap);
		this.naviView = mapView;
	}
}
