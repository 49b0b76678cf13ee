// Stand-in for the Baidu Map SDK's DistanceUtil: great-circle distance in metres.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
	private static final double EARTH_RADIUS = 6378137.0;

	public static double getDistance(LatLng start, LatLng end) {
		double startLatitude = Math.toRadians(start.latitude);
		double endLatitude = Math.toRadians(end.latitude);
		double latitudeDelta = endLatitude - startLatitude;
		double longitudeDelta = Math.toRadians(end.longitude - start.longitude);
		double h = Math.sin(latitudeDelta / 2) * Math.sin(latitudeDelta / 2)
				+ Math.cos(startLatitude) * Math.cos(endLatitude)
				* Math.sin(longitudeDelta / 2) * Math.sin(longitudeDelta / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
	}
}
