// Stand-in for the Baidu Navi SDK's BNaviPoint: a navigation start or end point.
package com.baidu.navisdk;

public class BNaviPoint {
	private final double longitude;
	private final double latitude;
	private final String name;
	private CoordinateType coordinateType;

	public BNaviPoint(double longitude, double latitude, String name) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.name = name;
	}

	public void setCoordinateType(CoordinateType coordinateType) {
		this.coordinateType = coordinateType;
	}

	public enum CoordinateType {
		GCJ02
	}
}
