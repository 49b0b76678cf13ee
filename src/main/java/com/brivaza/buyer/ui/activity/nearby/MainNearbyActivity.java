/*
 * Serves as the nearby map hub. On create it geocodes an address passed in the intent, keeps a
 * loading dialog up until the answer arrives, then marks the found point and stores its
 * coordinates. The locate button recenters the map on the last fix from LocationsManager. The
 * three search panels open NearbyActivity, RoutePlanActivity or NaviActivity and pass the address
 * and the geocoded coordinates as extras. The geocoder calls back into this activity, so the map
 * and the dialog are updated in onGetGeoCodeResult, and the geocoder and map are released in
 * onDestroy.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brivaza.buyer.R;
import com.brivaza.buyer.LocationsManager;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.dialog.LoadingDialog;

public class MainNearbyActivity extends BaseActivity implements
        View.OnClickListener, OnGetGeoCoderResultListener {
    private MapView mapView;

	/* 到达地点 */
    public static String toAddressKey = "toAddress";
    public static String geoLatitudeKey = "geolatitude";
    public static String geoLongitudeKey = "geolongitude";

    private BaiduMap baiduMap;

    private RelativeLayout searchNearbyLayout;

    private RelativeLayout searchRouteLayout;

    private RelativeLayout searchNaviLayout;

    /**
     * latitude and longitude stay 0.0 until a geocode succeeds, so before that openActivity sends
     * 0.0 for both.
     */
    private double latitude;

    private double longitude;

    /**
     * Written only by onGetReverseGeoCodeResult.
     */
    private double reverseLatitude;

    private double reverseLongitude;

    private String address;

    private LoadingDialog progressDialog;

    /**
     * True until the first locate-button press that finds a fix; only that press shows the address
     * toast and zooms to level 16.
     */
    private boolean firstLocate = true;

    private GeoCoder geoCoder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_mainneayby_map);

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(false);
        getTopBar().setTitle("附近");

        mapView = (MapView) findViewById(R.id.nearby_mapView);
        baiduMap = mapView.getMap();
		/* 隐藏缩放按钮 */
        BaiduMapOptions bo = new BaiduMapOptions().zoomControlsEnabled(false);

		/* 隐藏缩放控件 */
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                child.setVisibility(View.GONE);
                break;
            }
        }

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        ImageView refLoc = (ImageView) findViewById(R.id.map_refloc);
        searchNearbyLayout = (RelativeLayout) findViewById(R.id.search_nearby);
        searchRouteLayout = (RelativeLayout) findViewById(R.id.search_route);
        searchNaviLayout = (RelativeLayout) findViewById(R.id.search_navi);

        refLoc.setOnClickListener(this);
        searchNearbyLayout.setOnClickListener(this);
        searchRouteLayout.setOnClickListener(this);
        searchNaviLayout.setOnClickListener(this);

		/* 获取跳转页面传入的文本地址 */
        address = getIntent().getStringExtra("广州");
        // A null or empty address skips geocoding entirely, so the dialog is never shown and no
        // result callback follows.
        if (!TextUtils.isEmpty(address)) {
            progressDialog.show();
            // The same text is passed as both city and address; the result arrives later in
            // onGetGeoCodeResult, which dismisses the dialog.
            geoCoder.geocode(new GeoCodeOption().city(address).address(address));
        } else {
            progressDialog.dismiss();
        }

    }

    /**
     * Each panel gets the same three extras, for example address plus 0.0 and 0.0 if no geocode
     * has succeeded yet.
     */
    private void openActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(toAddressKey, address);
        intent.putExtra(geoLatitudeKey, latitude);
        intent.putExtra(geoLongitudeKey, longitude);

        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                baiduMap.getMaxZoomLevel();
                baiduMap.getMinZoomLevel();
                break;
            case R.id.map_refloc:
					/* 刷新定位 */
                LocationsManager locationsManager = LocationsManager.getInstance(this);
                // ensureStarted runs before getLastLocation; while no fix is known the result is
                // null and the press does nothing.
                locationsManager.ensureStarted();;
                BDLocation now_location = locationsManager.getLastLocation();
                if(now_location != null) {
                    double nowLat = now_location.getLatitude();
                    double nowLong = now_location.getLongitude();
                    // Clearing first keeps a single red marker on the map instead of one for every
                    // press.
                    baiduMap.clear();
                    LatLng nowll = new LatLng(nowLat, nowLong);
                    baiduMap.addOverlay(new MarkerOptions()
                            .position(nowll)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.icon_nearby_icon_map_red)));
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nowll));
                    MyLocationData.Builder builder = new MyLocationData.Builder()
                            .accuracy(now_location.getRadius()).direction(100)
                            .latitude(nowLat).longitude(nowLong);
                    MyLocationData busData = builder.build();
                    baiduMap.setMyLocationData(busData);
                    // After the first successful press, later presses still move the marker and
                    // the center but no longer zoom or show the toast.
                    if(firstLocate) { /* 刷新一次以后就停止地图随我的位置而更新 */
                        firstLocate=false;
                        showToast(now_location.getAddrStr());
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(nowll);
                        // The zoom to 16 is applied at once, and then the pan to the fix is
                        // animated.
                        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f ));
                        baiduMap.animateMapStatus(mapStatusUpdate);
                    }
                }
                break;
            case R.id.search_nearby:
                openActivity(NearbyActivity.class);
                break;
            case R.id.search_route:
                openActivity(RoutePlanActivity.class);
                break;
            case R.id.search_navi:
                openActivity(NaviActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // The dialog is dismissed before the result is checked, so it closes on failure as well as
        // on success.
        progressDialog.dismiss();

        // A null result or any error code other than NO_ERROR shows the not-found toast and leaves
        // the map and the stored coordinates unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MainNearbyActivity.this, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
        } else {
            baiduMap.clear();
            baiduMap.addOverlay(new MarkerOptions()
                    .position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_nearby_icon_map_red)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                    .getLocation()));
            // These coordinates are what openActivity sends to the next screen.
            latitude = result.getLocation().latitude;
            longitude = result.getLocation().longitude;

            String strInfo = String.format("纬度：%f 经度：%f", latitude, longitude);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(MainNearbyActivity.this, "抱歉，未能找到结果",
                    Toast.LENGTH_LONG).show();
        } else {
            // As in the geocode callback, the map is cleared so that only the new marker remains.
            baiduMap.clear();
            reverseLatitude = result.getLocation().latitude;
            reverseLongitude = result.getLocation().longitude;

            baiduMap.addOverlay(new MarkerOptions()
                    .position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_nearby_icon_map_red)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                    .getLocation()));

        }
    }

    @Override
    protected void onDestroy() {
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        /* 恢复默认缩放级别 */
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16.0f));
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed before the activity finishes, so it does not outlive the
        // activity's window.
        progressDialog.setCancelable(true);
        progressDialog.dismiss();
        super.onBackPressed();
    }
}
