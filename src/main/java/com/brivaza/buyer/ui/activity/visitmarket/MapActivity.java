/*
 * Shows the markets of the user's current city as labelled markers on a Baidu map. onCreate reads
 * the city from LocationsManager and initialises the SDK before inflating the MapView. It then
 * turns off rotate and tilt gestures and asks MarketApi for the city's markets, with
 * MarketMapResponseListener receiving the reply. Other package-visible helpers recentre the map,
 * geocode the city by name, draw markers with the market id attached, and open
 * MarketDetailActivity; this class does not call them itself. The pause, resume and destroy
 * callbacks are passed on to the MapView, and destroy also frees the geocoder and cancels pending
 * requests.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.MarketApi;
import com.brivaza.buyer.model.home.selectcity.SelectCity;
import com.brivaza.buyer.model.market.MarketMap;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;
import com.brivaza.sellerbuyer.ui.ViewStateManager;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity {

	// 地图控件
	private MapView mapView = null;
	// 地图总览对象
	BaiduMap baiduMap;// 百度地图对象
	// 地理编码检索对象
	GeoCoder geoCoder;
	private final int zoomLevel = 10;
	private int pendingIndex = 0;
	String cityName;
	int cityId;
	OverlayManager overlayManager;

	ArrayList<MarketMap> markets;
	ViewStateManager stateLayout;
	private MarketApi marketPresenter;

	/**
	 * Asynchronous: the reply arrives later through MarketMapResponseListener, which is given this
	 * activity.
	 */
	final void loadMarkets(int city) {
		this.marketPresenter.getMarketMap(city, new MarketMapResponseListener(this));
	}

	// 将地图中心移到指定经纬度
	void moveToLocation(double longitude, double latitude) {
		// Parameters come longitude first, but LatLng takes latitude first, so they are swapped
		// here; the zoom is fixed at 10.
		LatLng latLng = new LatLng(latitude, longitude);
		MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
				.target(latLng).zoom(10.0F).build());
		baiduMap.setMapStatus(update);
	}

	// 为有经纬度的市场添加标注
	void showMarketMarkers(List<MarketMap> marketMaps) {
		List<OverlayOptions> optionsList = new ArrayList<OverlayOptions>();
		for (MarketMap market : marketMaps) {
			LogUtils.debug("MapActivity", "lat:" + market.getLatitude() + " lng:" + market.getLongitude());
			MarkerOptions options;
			// A market missing either coordinate gets no marker, so the list can be shorter than
			// the input or empty; an empty input still creates an overlay manager with no markers.
			if (market.getLatitude() != null && market.getLongitude() != null) {
				LatLng latLng = new LatLng(market.getLatitude(), market.getLongitude());
				// Each marker icon is a layout inflated with the market name and turned into a
				// bitmap by fromView.
				View markerView = getLayoutInflater().inflate(R.layout.baidu_map_market, null);
				((TextView) markerView.findViewById(R.id.baidu_map_market_title)).setText(market.getMarketName());
				BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markerView);
				options = new MarkerOptions().position(latLng).icon(descriptor);
				Bundle extras = new Bundle();
				// The id is stored in the marker's extras under "marketId" so it travels with the
				// marker when it is clicked.
				extras.putInt("marketId", market.getMarketId());
				options.extraInfo(extras);
			} else {
				options = null;
			}
			if (options != null) {
				optionsList.add(options);
			}
		}
		overlayManager = new MarkerOverlayManager(this, baiduMap, optionsList);
		// The overlay manager also acts as the marker click listener, so clicks go through it.
		baiduMap.setOnMarkerClickListener(overlayManager);
		overlayManager.addToMap();
	}

	void openMarketDetail(int marketId) {
		Intent intent = new Intent(this, MarketDetailActivity.class);
		intent.putExtra("market_id", marketId);
		startActivity(intent);
	}

	// 按城市名检索城市坐标
	void geocodeCity() {
		// The geocoder is created once and reused, but its result listener is set again on every
		// call.
		if (geoCoder == null) {
			geoCoder = GeoCoder.newInstance();
		}
		geoCoder.setOnGetGeoCodeResultListener(new MapGeoCodeListener(this));
		LogUtils.debug("MapActivity", "cityid:" + cityId + " cityName:" + cityName);
		// The city name is given as both city and address, so the lookup returns the position of
		// the city itself.
		geoCoder.geocode(new GeoCodeOption().city(cityName).address(cityName));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopBar().setTitle("地图模式");
		 marketPresenter = new MarketApi(this);
		SelectCity city = LocationsManager.getInstance(this).getCurrentCity();
		this.cityId = city.getRegionId();
		this.cityName = city.getShortName();
		// 初始化地图
		SDKInitializer.initialize(getApplicationContext());
		this.stateLayout = new StateViewBuilder(this).build();
		this.stateLayout.setRetryListener(new MapRetryListener(this));
		this.setContentView(stateLayout
				.createContentView(R.layout.activity_map));
		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.removeViewAt(1);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// With rotation and overlook gestures off, the map stays flat and north-up.
		baiduMap.getUiSettings().setRotateGesturesEnabled(false);
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
		loadMarkets(this.cityId);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁地图
		mapView.onDestroy();
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		// Cancelling here keeps a late market reply from reaching an activity that has been
		// destroyed.
		marketPresenter.cancelRequests();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 地图生命周期绑定
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 地图生命周期绑定
		mapView.onResume();
	}
}
