/*
 * Clears the app's stored data off the UI thread while the settings screen shows a progress
 * dialog. onPreExecute opens the dialog. The background step wipes stored tracks, search history,
 * the file cache, in-memory images and the category cache. onPostExecute then closes the dialog
 * and shows a completion toast.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.os.AsyncTask;

import com.brivaza.buyer.R;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.ui.home.CategoryCache;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.util.FileCache;
import com.brivaza.sellerbuyer.util.ImageLoader2;

final class ClearCacheTask2 extends AsyncTask {
    final SettingActivity activity;

    ClearCacheTask2(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread through doInBackground. The CategoryCache is built with the user's
     * uid when a session is logged in, and without one otherwise, so the matching cache is the one
     * cleared.
     */
    private Void clearCache() {
        LocalDataStore.deleteAllTracks();
        LocalDataStore.clearSearchHistory();
        FileCache.clearCache(activity);
        ImageLoader2.clearMemory();

        final CategoryCache cacheUtil;
        if (activity.appSession.isLoggedIn()) {
            cacheUtil = new CategoryCache(activity, activity.appSession.getUser().getUid());
        } else {
            cacheUtil = new CategoryCache(activity);
        }

        cacheUtil.clearCache(0);
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return clearCache();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread after clearCache returns, so it is the counterpart of the dialog
        // opened in onPreExecute.
        activity.closeProgressDialog();
        ToastUtils.showToast(activity, R.string.setting_clearcache_end);
    }

    @Override
    protected final void onPreExecute() {
        activity.showProgressDialog(activity.getString(R.string.setting_clearcache_begin));
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        super.onProgressUpdate((Void[]) values);
    }
}
