/*
 * Clears the app's local caches on a worker thread while the settings screen shows a progress
 * dialog. onPreExecute opens the dialog on the UI thread, doInBackground runs clearAppCaches, and
 * onPostExecute closes the dialog and shows a done toast, so the dialog stays up for the whole
 * wipe.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.os.AsyncTask;

import com.brivaza.buyer.R;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.ui.home.CategoryCache;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.util.FileCache;
import com.brivaza.sellerbuyer.util.ImageLoader2;

final class ClearCacheTask extends AsyncTask { final SettingNewActivity activity;

	ClearCacheTask(SettingNewActivity activity) {
		this.activity = activity;
	}


	@Override
	protected final void onPreExecute() {
		activity.showProgressDialog(activity.getString(R.string.setting_clearcache_begin));
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return this.clearAppCaches();
	}

	// 清除app缓存
	private Void clearAppCaches() {
		LocalDataStore.deleteAllTracks();
		LocalDataStore.clearSearchHistory();
		FileCache.clearCache(activity);
		ImageLoader2.clearMemory();

		CategoryCache tempCache;
		// A logged-in user's category cache is built with their uid, so the cache cleared is that
		// user's and not the anonymous one.
		if (activity.userManager.isLoggedIn()) {
			tempCache = new CategoryCache(activity, activity.userManager.getUser().getUid());
		} else {
			tempCache = new CategoryCache(activity);
		}
		tempCache.clearCache(0);

		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.closeProgressDialog();
		ToastUtils.showToast(activity, R.string.setting_clearcache_end);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		super.onProgressUpdate((Void[]) values);
	}
}
