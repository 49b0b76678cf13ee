// Stand-in for the Baidu Map SDK's GeoCodeResult (always "not found" here, without a location).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
	private LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
