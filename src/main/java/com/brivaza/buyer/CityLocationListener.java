/*
 * Handles fixes from the Baidu location client owned by a LocationsManager. It stops the client on
 * every callback, and on a network fix it copies longitude and latitude into the singleton and
 * stores the fix as the manager's lastLocation. Pending callbacks in manager.listeners are removed
 * after a network fix that carries a city, and also when the fix is null or of another type.
 */
package com.brivaza.buyer;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brivaza.lib.util.LogUtils;

/**
 * 城市定位的监听
 * 
 */
final class CityLocationListener implements BDLocationListener {

	final LocationsManager manager;

	CityLocationListener(LocationsManager locationsManager) {
		this.manager = locationsManager;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// Stopping here makes each start yield one callback despite the 5000 ms scan span.
		manager.locationClient.stop();

		LogUtils.debug("LocationsManager", "...ing");
		if (null != location
				&& location.getLocType() == BDLocation.TypeNetWorkLocation) {

			// startx,starty格式经度,纬度
			double startx = location.getLongitude();
			double starty = location.getLatitude();
			LocationsManager.instance.setLongitude(startx);
			LocationsManager.instance.setLatitude(starty);
			manager.lastLocation = location;
			LogUtils.debug("LocationsManager", "地址:"+ manager.lastLocation.getAddrStr());
			LogUtils.debug("LocationsManager", "经度:"+ manager.lastLocation.getLatitude());
			LogUtils.debug("LocationsManager", "纬度:"+ manager.lastLocation.getLongitude());
			// A network fix without a city leaves the listeners in place.
			boolean cityLocated = location.getCity() != null;
			if (cityLocated && null != manager.listeners) {
				// 移除监听者
				for (LocationCallback tmp : manager.listeners) {
					if (null != manager.listeners) {
						manager.listeners.remove(tmp);
					}
				}
			}

		} else if (null != manager.listeners) {
			// 移除监听者
			for (LocationCallback tmp : manager.listeners) {
				if (null != manager.listeners) {
					manager.listeners.remove(tmp);
				}
			}
		}

	}

}
