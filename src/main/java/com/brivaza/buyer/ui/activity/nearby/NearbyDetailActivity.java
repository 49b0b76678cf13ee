/*
 * Map screen that searches for places matching a category keyword within 3000 m of the user's last
 * known fix. onCreate builds the map, the POI search and a bottom popup for place details. It then
 * reads the fix from LocationsManager and starts a search when the TYPE extra is one of six known
 * words and the coordinates are non-zero. onResume searches again every time it runs. Each search
 * shows a non-cancelable loading dialog that every path of onGetPoiResult dismisses.
 * onGetPoiResult draws a PoiResultOverlay that handles marker taps. onGetPoiDetailResult fills the
 * popup with name, distance, address and price, toggles it, and binds the detail and navigation
 * buttons to that result.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.brivaza.buyer.R;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 附近列表搜索界面.
 * 
 */

public class NearbyDetailActivity extends BaseActivity implements
		View.OnClickListener, OnGetPoiSearchResultListener {

	/**
	 * Created in onCreate with this activity as its listener, and destroyed in onDestroy.
	 */
	PoiSearch poiSearch = null;
	private MapView mapView;
	private BaiduMap baiduMap;
	private TextView distanceView, priceView, titleView, detailView,
			navigateView;
	private PopupWindow detailPopup;
	private View popupView;
	/**
	 * The user's last fix. It is the search centre and the origin for the distance shown in the
	 * popup.
	 */
	private double latitude, longitude;
	private String type;
	private String address;
	private TextView addressView;
	/** The loading dialog. */
	private LoadingDialog loadingDialog;

	BDLocation location;
	String city;

	/**
	 * Searches for querykey within a radius of 3 * 1000 = 3000 metres around latitude and
	 * longitude. The result arrives in onGetPoiResult.
	 */
	private void searchNearby(String querykey) {

		loadingDialog.show();
		// 关键字 美食 酒店 银行 公交站点 停车场
		PoiNearbySearchOption option = new PoiNearbySearchOption();
		option.keyword(querykey);
		option.location(new LatLng(latitude, longitude));
		option.radius(3 * 1000);
		poiSearch.searchNearby(option);

	}

	@Override
	public void onClick(View v) {
		// Reads the id without acting on it, so clicks routed here do nothing.
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("请稍候...");
		// Not cancelable, so it stays up until onGetPoiResult dismisses it.
		loadingDialog.setCancelable(false);

		// The map view is built in code and becomes the whole content view.
		mapView = new MapView(this);
		baiduMap = mapView.getMap();
		setContentView(mapView);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		// 地点图层
		popupView = getLayoutInflater().inflate(
				R.layout.activity_nearby_detail_pop, null);
		titleView = (TextView) popupView.findViewById(R.id.map_title_detail);
		distanceView = (TextView) popupView
				.findViewById(R.id.map_diatance_detail);
		priceView = (TextView) popupView.findViewById(R.id.map_price_detail);
		addressView = (TextView) popupView.findViewById(R.id.address);
		detailView = (TextView) popupView.findViewById(R.id.map_detail_detail);
		navigateView = (TextView) popupView.findViewById(R.id.map_togo);
		// Outside touches together with a background drawable let a tap outside the popup close
		// it.
		detailPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		detailPopup.setBackgroundDrawable(new BitmapDrawable());
		detailPopup.setOutsideTouchable(true);
		detailPopup.setFocusable(true);

		Intent intent = getIntent();
		type = intent.getStringExtra("TYPE");
		ActionBarHelper actionBarHelper = getTopBar();
		actionBarHelper.setTitle(type);

		// This local copy shadows the field. onResume later searches for the field's category
		// again.
		String type = this.type;
		// 获取用户位置
		LocationsManager locationsManager = LocationsManager
				.getInstance(this);
		if (locationsManager != null) {
			locationsManager.ensureStarted();
			location = locationsManager.getLastLocation();
			// Street plus street number, with no separator between them.
			address = location.getStreet() + location.getStreetNumber();
			city = location.getCity();
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			// Only a fix with both coordinates non-zero starts a search here. Only these six words
			// start one; any other TYPE is still searched in onResume.
			if(latitude != 0 && longitude != 0) {
				switch (type) {
					case "地铁图":
						searchNearby(type);
						break;
					case "公交站":
						searchNearby(type);
						break;
					case "酒店":
						searchNearby(type);
						break;
					case "美食":
						searchNearby(type);
						break;
					case "银行":
						searchNearby(type);
						break;
					case "停车场":
						searchNearby(type);
						break;
					default:
						break;
				}
			}
		}

		// Centres on the fix, which is 0,0 when no search condition was met above. Zoom is set to
		// 16 first, then the move is animated.
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
		baiduMap.animateMapStatus(update);
	}

	@Override
	protected void onDestroy() {
		// The base class is torn down first here, and then the search object and the map are
		// released.
		super.onDestroy();
		poiSearch.destroy();
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to the map view, as the MapView lifecycle requires.
		mapView.onPause();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			// The distance origin is the user's fix stored in onCreate, not the map centre.
			LatLng latLng = new LatLng(latitude, longitude);
			final LatLng locationLatLng = result.getLocation();
			double price = result.getPrice();
			String distanceFormat = "米";
			String address = result.getAddress();
			String type = result.getType();

			/**
			 * 求两个经纬度点之间的直线距离
			 */
			double distance = DistanceUtil.getDistance(locationLatLng, latLng);
			/**
			 * 在1km内取整到米，1km以外取整到公里
			 */
			if (distance < 1000) {
				// Under 1 km the distance is rounded to whole metres, e.g. 456.7 becomes 457.0 and
				// is shown with 米. From 1 km up, the rounded metres are integer-divided by 1000,
				// e.g. 2499 becomes 2.0 and is shown with 公里.
				distance = Math.round(distance);
			} else {
				distance = Math.round(distance) / 1000;
				distanceFormat = "公里";
			}
			titleView.setText(result.getName());
			distanceView.setText("距离:" + distance + distanceFormat); // 距离和单位
			addressView.setText(address);
			// A price of zero or less hides the per-person line.
			if (price <= 0) {
				priceView.setVisibility(View.GONE);
			} else {
				priceView.setVisibility(View.VISIBLE);
				priceView.setText("人均：￥" + price);
			}
			// A detail result that arrives while the popup is open closes it, even though the
			// texts above were already replaced.
			if (detailPopup.isShowing()) {
				detailPopup.dismiss();
			} else {
				detailPopup.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
				// 设置详情点击监听
				detailView.setOnClickListener(new DetailClickListener(this, result));
				// 设置开始导航点击监听

				navigateView.setOnClickListener(new NaviClickListener(this, result, locationLatLng, latLng));
			}
		}
	}

	/**
	 * 展示搜索到的位置
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {

		// A null or not-found result gets its own message and ends the search here.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(NearbyDetailActivity.this, "未找到结果",
					Toast.LENGTH_LONG).show();
			loadingDialog.dismiss();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Clears earlier markers, then zooms to 18 before the overlay fits the view to its
			// markers.
			baiduMap.clear();
			baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));
			PoiOverlay overlay = new PoiResultOverlay(
					NearbyDetailActivity.this, baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();
			loadingDialog.dismiss();
			return;
		}
		// Lists each suggested city followed by a comma; for cities A and B the text becomes
		// 在A,B,找到结果.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(NearbyDetailActivity.this, strInfo, Toast.LENGTH_LONG)
					.show();
		}
		// Reached for any other error code too, so the dialog is always closed.
		loadingDialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including right after onCreate. On first start this can send a
		// second request after the one from onCreate.
		searchNearby(type);
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));
		mapView.onResume();
	}

}
