// Stand-in for the Baidu Map SDK's PlanNode: a route's start or end, by position or by city and place name.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
	final LatLng location;
	final String city;
	final String name;

	private PlanNode(LatLng location, String city, String name) {
		this.location = location;
		this.city = city;
		this.name = name;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location, null, null);
	}

	public static PlanNode withCityNameAndPlaceName(String city, String name) {
		return new PlanNode(null, city, name);
	}
}
