package com.brivaza.buyer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.google.gson.Gson;

/**
 * The last profile (MyInfoV2) and cloud-store page (CloudMainPageJson) the server sent, kept as
 * JSON in the account's "user_info" preferences, so logging out (which clears that file) drops
 * them.
 */
public final class UserInfoManager {

	private static final String PREFS_NAME = "user_info";
	private static final String KEY_MY_INFO = "my_info";
	private static final String KEY_CLOUD_MAIN_PAGE = "cloud_main_page";

	private static final Gson GSON = new Gson();

	private UserInfoManager() {
	}

	public static void saveMyInfo(Context context, MyInfoV2 myInfo) {
		prefs(context).edit().putString(KEY_MY_INFO, GSON.toJson(myInfo)).commit();
	}

	/** The saved profile, or null if none is saved. */
	public static MyInfoV2 getMyInfo(Context context) {
		String json = prefs(context).getString(KEY_MY_INFO, null);
		return json == null ? null : GSON.fromJson(json, MyInfoV2.class);
	}

	public static void saveCloudMainPage(Context context, CloudMainPageJson mainPage) {
		prefs(context).edit().putString(KEY_CLOUD_MAIN_PAGE, GSON.toJson(mainPage)).commit();
	}

	/** The saved cloud-store page, or null if none is saved. */
	public static CloudMainPageJson getCloudMainPage(Context context) {
		String json = prefs(context).getString(KEY_CLOUD_MAIN_PAGE, null);
		return json == null ? null : GSON.fromJson(json, CloudMainPageJson.class);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
