/*
 * Transit-route overlay whose start and end markers come from a launcher icon only while the
 * owning NaviMapView's routeDrawn flag is set; otherwise both return null.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.brivaza.buyer.R;

final class NaviTransitOverlay extends TransitRouteOverlay {
	final NaviMapView naviView;

	public NaviTransitOverlay(NaviMapView mapView, BaiduMap baiduMap) {
		super(baiduMap);
		this.naviView = mapView;
	}

	@Override
	public final BitmapDescriptor getStartMarker() {
		// The flag is read on each call, so the result follows its value at the moment the overlay
		// asks.
		if (naviView.routeDrawn)
			return BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
		return null;
	}

	@Override
	public final BitmapDescriptor getTerminalMarker() {
		if (naviView.routeDrawn)
			return BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
		return null;
	}
}
