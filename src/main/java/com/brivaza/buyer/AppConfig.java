/*
 * Process-wide settings: mutable static fields that the application fills at start-up, a fixed
 * portrait directory on external storage, and two lookups, one for a default drawable and one that
 * buckets a ratio into levels.
 */
package com.brivaza.buyer;

import android.os.Environment;

/**
 * 应用的常用的参数
 * 
 */
public final class AppConfig {


	/**
	 * 应用的包名, 在application初始化时设置
	 */
	public static String packageName = "";
	/**
	 * 应用的版本名，在application初始化时设置
	 */
	public static String versionName = "";
	/**
	 * 应用的版本号，在application初始化时设置
	 */
	public static int versionCode = 0;

	public static boolean debug = false;

	/**
	 * Computed once, when the class loads.
	 */
	public static final String portraitDir = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Brivaza/Portrait/";

	public static String flagKey = "flag";

	public static int getDefaultHeadResId() {
		int imgResource = R.drawable.home_head_default_big;

		return imgResource;
	}

	/**
	 * Buckets ratio into levels 1 to 8 by upper bounds 50, 200, 400, 700, 1100, 2000 and 4000; for
	 * example 300 gives 3, 4000 gives 7, 4001 gives 8, and zero or negative values give 1.
	 */
	public static int getSizeLevel(int ratio) {
		int level = 1;

		if (ratio <= 50) {
			level = 1;
		} else if (ratio <= 200) {
			level = 2;

		} else if (ratio <= 400) {
			level = 3;

		} else if (ratio <= 700) {
			level = 4;

		} else if (ratio <= 1100) {
			level = 5;

		} else if (ratio <= 2000) {
			level = 6;

		} else if (ratio <= 4000) {
			level = 7;

		} else if (ratio > 4000) {
			level = 8;
		}

		return level;
	}

}
