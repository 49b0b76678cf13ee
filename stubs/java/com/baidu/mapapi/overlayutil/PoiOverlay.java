// Stand-in for the Baidu map demo's PoiOverlay: one marker per POI of a search result.
package com.baidu.mapapi.overlayutil;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {
	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(PoiResult poiResult) {
		this.poiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> markers = new ArrayList<OverlayOptions>();
		if (poiResult == null) {
			return markers;
		}
		List<PoiInfo> pois = poiResult.getAllPoi();
		for (int i = 0; i < pois.size(); i++) {
			if (pois.get(i).location != null) {
				Bundle extraInfo = new Bundle();
				extraInfo.putInt("index", i);
				// Markers get no icon here, unlike the SDK demo's overlay, which gives each POI
				// marker a numbered icon.
				markers.add(new MarkerOptions().position(pois.get(i).location).extraInfo(extraInfo));
			}
		}
		return markers;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return marker.getExtraInfo() != null && onPoiClick(marker.getExtraInfo().getInt("index"));
	}

	public boolean onPoiClick(int index) {
		return false;
	}
}
