/*
 * Keeps a SharedPreferences store for category data, its timestamp and a history entry, opened
 * either per user or shared by all users. Each constructor opens the store once through openPrefs,
 * which also creates a Gson instance. clearCache then removes keys from that store: mode 1 drops
 * the category JSON and its time, mode 2 drops the history, and any other mode does both.
 */
package com.brivaza.buyer.ui.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class CategoryCache {
	private final String cacheName = "find_goods_category_cache";
	private final String jsonKey = "categoryjson";
	private final String historyKey = "categoryhistory";
	private final String timeKey = "time";
	public final int historyLimit = 5;
	public final int visibleCount = 4;
	/**
	 * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
	 */
	private final long expiryMillis = 10 * 60 * 1000;
	private SharedPreferences prefs = null;
	private Gson gson = null;

	public CategoryCache(final Context context) {
		this.openPrefs(context, null);
	}

	public CategoryCache(final Context context, final String userId) {
		this.openPrefs(context, userId);
	}

	/**
	 * A null userId selects the shared file. Otherwise the id is appended after an underscore, so
	 * user "42" gets cacheName + "_42" and each user's entries stay apart.
	 */
	private void openPrefs(final Context context, final String userId) {
		if (userId == null) {
			this.prefs = context.getSharedPreferences(this.cacheName,
					Context.MODE_PRIVATE);
		} else {
			this.prefs = context.getSharedPreferences(this.cacheName + "_"
					+ userId, Context.MODE_PRIVATE);
		}
		this.gson = new Gson();
	}

	/**
	 * 目标:清除缓存 做法:删除相应的key
	 *
	 * @param caches
	 *            1:清除分类数据及时间, 2:清除历史记录, 其他值:全部清除
	 */
	public void clearCache(final int caches) {
		switch (caches) {
		case 1:
			// Each remove is committed in its own editor, so the two keys are written separately
			// and synchronously.
			this.prefs.edit().remove(this.jsonKey).commit();
			this.prefs.edit().remove(this.timeKey).commit();
			break;
		case 2:
			this.prefs.edit().remove(this.historyKey).commit();
			break;
		default:
			// The default case delegates to cases 1 and 2, so clearCache(0) or clearCache(3)
			// clears all three keys.
			this.clearCache(1);
			this.clearCache(2);
			break;
		}
	}

}
