/*
 * Stores small app values in shared preferences. Order counts and rock times go in a file named
 * after the signed-in user's uid. The entry activity name goes in the common "preferences0" file.
 */
package com.brivaza.buyer.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.order.OrderCount;
import com.google.gson.Gson;

public final class UserPrefs {
	private static SharedPreferences getPrefs(Context context,
			boolean shouldAddUid) {
		String uid = "0";
		// Any failure reading the uid, such as no signed-in user, leaves "0", so those values land
		// in the common file.
		if (shouldAddUid) {
			try {
				uid = AccountManager.getInstance().getUser().getUid();
			} catch (Exception e) { // NOPMD
				//ignored
			}
		}
		return context.getSharedPreferences("preferences" + uid, Context.MODE_PRIVATE);
	}

	public static void saveOrderCount(Context context, OrderCount oc) {
		SharedPreferences preferences = getPrefs(context, true);
		SharedPreferences.Editor editor = preferences.edit();
		Gson gson = new Gson();
		String str = gson.toJson(oc);
		editor.putString("key_ordercount", str);
		editor.commit();
	}

	public static OrderCount getOrderCount(Context context) {
		SharedPreferences preferences = getPrefs(context, true);
		String string = preferences.getString("key_ordercount", "");
		OrderCount orderCount = null;
		try {
			Gson gson = new Gson();
			// The count is kept as a Gson JSON string; when nothing is saved the empty string
			// gives null, and malformed JSON is swallowed and also returns null.
			orderCount = gson.fromJson(string, OrderCount.class);
		} catch (Exception e) { // NOPMD
			//ignored
		}
		return orderCount;
	}

	public static void setRockTime(Context context,long time,int type) {
		SharedPreferences preferences = getPrefs(context, true);
		// Each type has its own key, e.g. type 2 uses "key_time_rock2", and the getter returns 0
		// when nothing is stored.
		preferences.edit().putLong("key_time_rock"+type, time).commit();
	}

	public static long getRockTime(Context context,int type) {
		SharedPreferences preferences = getPrefs(context, true);
		return preferences.getLong("key_time_rock"+type, 0L);
	}

	public static void saveEntry(Context context, Class<? extends Activity> clazz) {
		String name = clazz.getName();
		SharedPreferences preferences = getPrefs(context, false);
		preferences.edit().putString("key_entry", name).commit();
	}

	public static String getEntry(Context context, Class<? extends Activity> clazz) {
		String name = clazz.getName();
		SharedPreferences preferences = getPrefs(context, false);
		// Returns the given class name when no entry has been saved.
		return preferences.getString("key_entry", name);
	}
}
