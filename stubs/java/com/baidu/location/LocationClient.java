// Stand-in for the Baidu Location SDK's LocationClient: a device stand-in that reports the position and address set in System properties (stub.location.*, defaults in Guangzhou) once per start, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private volatile boolean started;

	public LocationClient(Context context) {
	}

	public LocationClient(Context context, LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = currentLocation();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	/** The device's position: a network fix read from the stub.location.* System properties. */
	private static BDLocation currentLocation() {
		return new BDLocation(BDLocation.TypeNetWorkLocation,
				Double.parseDouble(System.getProperty("stub.location.latitude", "23.129163")),
				Double.parseDouble(System.getProperty("stub.location.longitude", "113.264435")),
				Float.parseFloat(System.getProperty("stub.location.radius", "40")),
				System.getProperty("stub.location.province", "广东省"),
				System.getProperty("stub.location.city", "广州市"),
				System.getProperty("stub.location.district", "越秀区"),
				System.getProperty("stub.location.street", "中山五路"),
				System.getProperty("stub.location.streetNumber", "1号"));
	}
}
