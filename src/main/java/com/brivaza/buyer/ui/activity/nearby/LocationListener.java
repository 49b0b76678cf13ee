/*
 * Pushes each location fix from the location client onto a BaseMapActivity's map as the
 * my-location data. Only the first fix also recenters the map, and the activity's firstLoad flag
 * is the state shared for that.
 */
package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public final class LocationListener implements BDLocationListener {
	final BaseMapActivity activity;

	public LocationListener(BaseMapActivity mapActivity) {
		this.activity = mapActivity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A fix is ignored when it is null or when the activity's mapView is null.
		if ((location == null) || (this.activity.mapView == null))
			return;
		MyLocationData locationData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100.0F)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		this.activity.baiduMap.setMyLocationData(locationData);
		if (this.activity.firstLoad) {
			// Clearing the flag before animating means later fixes update the location data
			// without moving the camera.
			this.activity.firstLoad = false;
			LatLng latLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory
					.newLatLng(latLng);
			this.activity.baiduMap.animateMapStatus(statusUpdate);
		}
	}
}
