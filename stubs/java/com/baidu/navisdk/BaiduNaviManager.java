// Stand-in for the Baidu Navi SDK's BaiduNaviManager: there is no navigation engine, so init reports failure and nothing starts.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbsapi.auth.LBSAuthManagerListener;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BaiduNaviManager {
	private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

	public static BaiduNaviManager getInstance() {
		return INSTANCE;
	}

	public void initEngine(Activity activity, String sdcardPath,
			final BNaviEngineManager.NaviEngineInitListener engineListener,
			final LBSAuthManagerListener authListener) {
		// Init always ends in failure here: auth code -1, then engineInitFail, both on the main
		// thread, unlike the SDK, which loads its engine.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				authListener.onAuthResult(-1, "no navigation engine");
				engineListener.engineInitFail();
			}
		});
	}

	public void launchNavigator(Activity activity, BNaviPoint start, BNaviPoint end, int mode,
			boolean realGps, int strategy, OnStartNavigationListener listener) {
		// No engine: navigation never starts.
	}

	public MapGLSurfaceView createNMapView(Activity activity) {
		return new MapGLSurfaceView(activity);
	}

	public void destroyNMapView() {
	}

	public void dismissWaitProgressDialog() {
	}

	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle bundle);

		void onJumpToDownloader();
	}
}
