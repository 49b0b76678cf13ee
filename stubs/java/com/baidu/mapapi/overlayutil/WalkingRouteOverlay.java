// Stand-in for the Baidu map demo's WalkingRouteOverlay: start and end markers of a walking route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {
	private WalkingRouteLine routeLine;

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine routeLine) {
		this.routeLine = routeLine;
	}

	/** The start marker's icon; null keeps the default one. */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/** The end marker's icon; null keeps the default one. */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return routeMarkers(routeLine, getStartMarker(), getTerminalMarker());
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
