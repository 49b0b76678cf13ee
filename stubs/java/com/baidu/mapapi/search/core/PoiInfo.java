// Stand-in for the Baidu Map SDK's PoiInfo: one point of interest found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String uid;
	public LatLng location;
}
