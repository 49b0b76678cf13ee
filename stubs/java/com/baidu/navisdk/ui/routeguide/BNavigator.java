// Stand-in for the Baidu Navi SDK's BNavigator: shows the plain map surface, guides nowhere, and ends guidance on back.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

public class BNavigator {
	/** onPageJump timing for the end of guidance. */
	private static final int PAGE_JUMP_WHEN_GUIDE_END = 1;
	private static BNavigator instance;
	private IBNavigatorListener listener;

	public static BNavigator getInstance() {
		if (instance == null) {
			instance = new BNavigator();
		}
		return instance;
	}

	public static void destory() {
		instance = null;
	}

	public View init(Activity activity, Bundle extras, MapGLSurfaceView mapView) {
		return mapView;
	}

	public void setListener(IBNavigatorListener listener) {
		this.listener = listener;
	}

	public void startNav() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void onBackPressed() {
		if (listener != null) {
			listener.onPageJump(PAGE_JUMP_WHEN_GUIDE_END, null);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}
}
