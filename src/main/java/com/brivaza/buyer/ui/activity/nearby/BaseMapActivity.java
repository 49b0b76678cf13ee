/*
 * Base map screen: it initializes the Baidu map SDK, inflates the shared map layout, and passes
 * the activity's destroy, pause and resume events on to the MapView.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;

public class BaseMapActivity extends BaseActivity{
	MapView mapView;
	BaiduMap baiduMap;
	boolean firstLoad = true;
	/**
	 * Constructed with this activity when the instance is created, which is before onCreate runs.
	 */
	public LocationListener helper = new LocationListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK has to be initialized before setContentView inflates a layout that contains a
		// MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_basemap_view);

		mapView = (MapView) findViewById(R.id.basemapView);
		baiduMap = mapView.getMap();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

}
