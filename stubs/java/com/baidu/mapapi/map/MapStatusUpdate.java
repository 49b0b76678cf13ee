// Stand-in for the Baidu Map SDK's MapStatusUpdate: a new centre and/or zoom level (null / NaN when unchanged).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
