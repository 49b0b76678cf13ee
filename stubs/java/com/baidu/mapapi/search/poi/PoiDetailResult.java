// Stand-in for the Baidu Map SDK's PoiDetailResult (always "not found" here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Nothing here sets the fields, so every getter gives null or 0, unlike the SDK, which fills them
 * from the detail search.
 */
public class PoiDetailResult extends SearchResult {
	private LatLng location;
	private double price;
	private String address;
	private String type;
	private String name;
	private String detailUrl;

	public LatLng getLocation() {
		return location;
	}

	public double getPrice() {
		return price;
	}

	public String getAddress() {
		return address;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getDetailUrl() {
		return detailUrl;
	}
}
