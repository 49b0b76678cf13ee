/*
 * Receives the city geocode result for the map screen. Success centers the map on the result and
 * shows content, while failure shows the error state. The reverse geocoding callback does nothing.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

final class MapGeoCodeListener implements OnGetGeoCoderResultListener {
	final MapActivity activity;

	MapGeoCodeListener(MapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			activity.stateLayout.showDefaultError();
		} else {
			// moveToLocation takes longitude first, then latitude.
			activity.moveToLocation(result.getLocation().longitude, result.getLocation().latitude);
			// The geocoder is destroyed only after a successful result; a failed lookup leaves it
			// alive.
			activity.geoCoder.destroy();
			activity.stateLayout.showContent();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}
}
