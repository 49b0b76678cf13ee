/*
 * Singleton holding the current city, the last coordinates and the Baidu location client.
 * getInstance and restoreCities create it once from the application context, and restoreCities
 * also reloads the recent-city list from a comma-separated "regionId:shortName" string in
 * SharedPreferences. The constructor defaults the current city to 4401 / 广州 and starts a location
 * client whose CityLocationListener writes coordinates and lastLocation back into this object.
 */
package com.brivaza.buyer;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brivaza.buyer.model.home.selectcity.SelectCity;
import com.brivaza.lib.util.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 城市定位的管理
 * 
 */
public final class LocationsManager {

	/**
	 * Package-private so CityLocationListener can write coordinates through it.
	 */
	static LocationsManager instance;

	/**
	 * 获取城市定位管理实例
	 */
	public static LocationsManager getInstance(Context context) {
		// restoreCities assigns instance, so the first call with any context creates it.
		if (null == instance) {
			Context appContext = context.getApplicationContext();
			LocationsManager.restoreCities(appContext);
		}
		return instance;
	}

	private LinkedList<SelectCity> cities;
	private SelectCity currentCity;
	private double longitude;
	private double latitude;

	/**
	 * 记录定位城市的地址信息
	 */
	BDLocation lastLocation;

	/**
	 * 定位请求的监听者
	 */
	ArrayList<LocationCallback> listeners;

	/**
	 * 定位管理者
	 */
	LocationClient locationClient;
	private SharedPreferences prefs;

	/**
	 * 恢复最近访问的城市
	 */
	public static void restoreCities(Context context) {
		if (null == instance) {
			LocationsManager.instance = new LocationsManager(context.getApplicationContext());
			if (instance.prefs.contains("select_city_location")) {
				String locations = instance.prefs.getString("select_city_location",
						"");

				boolean flag = true;
				flag = flag & (null != locations);
				// Only a non-empty string is parsed; otherwise cities stays unset.
				flag = flag & (locations.length() > 0);
				if (flag) {
					// 格式: regionId:shortName,
					String[] rawCitys = locations.split(",");

					LinkedList<SelectCity> tmpCities = new LinkedList<SelectCity>();
					SelectCity city;
					String[] strs;
					// For example "4401:广州,120:abc" gives two cities, region ids 4401 and 120, in
					// that order; split drops trailing empty strings, so a trailing comma adds no
					// entry. Each entry needs an integer before the colon and a name after it.
					for (int i = 0; i < rawCitys.length; i += 1) {
						strs = rawCitys[i].split(":");

						city = new SelectCity();
						city.setRegionId(Integer.parseInt(strs[0]));
						city.setShortName(strs[1]);

						tmpCities.add(i, city);
					}
					instance.cities = tmpCities;
				}
			}
		}
	}

	private LocationsManager(Context context) {
		// City data lives in its own file, apart from the user_info file.
		prefs = context.getSharedPreferences("select_city_location",
				Context.MODE_PRIVATE);
		currentCity = new SelectCity();
		// 默认定位到广州
		currentCity.setRegionId(4401);
		currentCity.setShortName("广州");

		LogUtils.debug("LocationsManager", "start");
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// The scan span set below repeats requests every 5000 ms until the client is stopped, and
		// CityLocationListener stops it after its first callback.
		option.setTimeOut(10); // 设置定位请求的过期时间
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		// 设置发起定位请求的间隔时间为5000ms
		option.setScanSpan(5000);
		// 定位监听
		locationClient = new LocationClient(context, option);
		// The client starts before its listener is registered.
		locationClient.start();
		locationClient.registerLocationListener(new CityLocationListener(this));
		LogUtils.debug("LocationsManager", "end");
	}

	public final SelectCity getCurrentCity() {
		// Returns currentCity as is; the shown code assigns it only the default set in the
		// constructor.
		return (currentCity != null) ? currentCity : null;
	}

	/**
	 * 确保定位已启动
	 */
	public final void ensureStarted() {
		// Restarts the client that CityLocationListener stops after each fix, so each call can
		// bring a fresh lookup.
		if (!locationClient.isStarted()) {
			locationClient.start();
		}

	}

	public final BDLocation getLastLocation() {
		return lastLocation;
	}

	public final double getLongitude() {
		return longitude;
	}

	public final void setLongitude(double lng) {
		longitude = lng;
	}

	public final void setLatitude(double lat) {
		latitude = lat;
	}

	public final double getLatitude() {
		return latitude;
	}

	/**
	 * 经纬度
	 */
	public final String getCoordinateString() {
		String coordinateStr = null;
		// Longitude comes first: 113.2 and 23.1 give "113.2,23.1"; both stay 0.0 until a network
		// fix arrives.
		coordinateStr = longitude + "," + latitude;

		return coordinateStr;

	}

}
