/*
 * Shows a MapView built in code and owns a GeoCoder that reports its results back to this
 * activity. Both result callbacks are empty, so no lookup result is used. The map is resumed and
 * paused along with the activity, and on destroy the GeoCoder is released before the map.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brivaza.buyer.ui.activity.BaseActivity;

public class GeoCoderMap extends BaseActivity implements OnGetGeoCoderResultListener {
	GeoCoder geoCoder = null;
	BaiduMap baiduMap = null;
	MapView mapView = null;

	/**
	 * Static, so a single value is shared by every instance and outlives the activity; nothing in
	 * this class writes it.
	 */
	public static String lastAddress = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mapView = new MapView(GeoCoderMap.this);
		setContentView(mapView);
		baiduMap = mapView.getMap();
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The GeoCoder is released before the map and before super.onDestroy, so it no longer
		// holds this activity as its listener.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}
}
