// Stand-in for the Baidu map demo's OverlayManager: adds a set of overlays to a BaiduMap and handles their marker taps.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	final BaiduMap baiduMap;

	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public void addToMap() {
		for (OverlayOptions options : getOverlayOptions()) {
			baiduMap.addOverlay(options);
		}
	}

	public void zoomToSpan() {
		// The stand-in map draws nothing, so there is no view to fit the overlays into.
	}

	/** Start and end markers of a route line, for the route overlays. */
	static List<OverlayOptions> routeMarkers(RouteLine<?> line, BitmapDescriptor startIcon,
			BitmapDescriptor terminalIcon) {
		List<OverlayOptions> markers = new ArrayList<OverlayOptions>();
		if (line != null && line.getStarting() != null) {
			markers.add(new MarkerOptions().position(line.getStarting().getLocation()).icon(startIcon));
		}
		if (line != null && line.getTerminal() != null) {
			markers.add(new MarkerOptions().position(line.getTerminal().getLocation()).icon(terminalIcon));
		}
		return markers;
	}
}
