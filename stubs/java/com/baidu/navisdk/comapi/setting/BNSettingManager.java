// Stand-in for the Baidu Navi SDK's settings: there is no navigation view to set.
package com.baidu.navisdk.comapi.setting;

import android.content.Context;

public class BNSettingManager {
	private static final BNSettingManager INSTANCE = new BNSettingManager();

	public static BNSettingManager getInstance(Context context) {
		return INSTANCE;
	}

	public void setNaviDayAndNightMode(int mode) {
	}
}
