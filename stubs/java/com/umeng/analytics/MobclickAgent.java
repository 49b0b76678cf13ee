// Stand-in for Umeng analytics' MobclickAgent: nothing is collected or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void updateOnlineConfig(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void setCatchUncaughtExceptions(boolean catchExceptions) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
