/*
 * Supplies the market markers to the Baidu overlay and opens a market's detail screen when its
 * marker is tapped.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.List;

final class MarkerOverlayManager extends OverlayManager {
	final MapActivity activity;
	private final List overlays;

	MarkerOverlayManager(MapActivity activity, BaiduMap map, List overlays) {
		super(map);
		this.activity = activity;
		this.overlays = overlays;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return overlays;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Each marker must carry an int "marketId" in its extra info bundle. Returning true marks
		// the tap as handled.
		int marketId = marker.getExtraInfo().getInt("marketId");
		activity.openMarketDetail(marketId);
		return true;
	}
}
