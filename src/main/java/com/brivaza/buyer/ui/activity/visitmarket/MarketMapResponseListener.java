/*
 * Handles the city's market list for the map. On error it shows the error state. Otherwise it
 * stores the list, draws its markers and starts geocoding the city, whose listener shows the
 * content once the map is centered.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.MarketMap;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class MarketMapResponseListener implements ResponseCallback<ArrayList<MarketMap>> {
	final MapActivity activity;

	MarketMapResponseListener(MapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<ArrayList<MarketMap>> response) {
		if (response.hasError()) {
			activity.stateLayout.showDefaultError();
		} else {
			activity.markets = response.getData();
			activity.showMarketMarkers(activity.markets);
			activity.geocodeCity();
		}
	}
}
