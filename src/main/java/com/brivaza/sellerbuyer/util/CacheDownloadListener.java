/*
 * Receives the events of the single download a FileCache runs and moves the owner's queue along.
 * On success it maps the task's key to the cache file's path in the owner's preferences, then
 * hands the file to the task's callback. It then clears the owner's downloader and calls
 * processNext.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.content.SharedPreferences;

final class CacheDownloadListener implements com.brivaza.sellerbuyer.net.DownloadListener {

    /**
     * The owner instance.
     */
    final FileCache owner;

    CacheDownloadListener(FileCache owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        if (owner.currentTask.listener != null) {
        }
    }

    @Override
    public final void onSuccess() {
        SharedPreferences.Editor editor = owner.context.getSharedPreferences(FileCache.PREFS_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(owner.currentTask.key, owner.currentTask.cacheFile.getAbsolutePath());
        // The mapping is committed before processNext runs, so a queued task with the same key is
        // answered from the cache.
        editor.commit();

        if (owner.currentTask.listener != null) {
            owner.currentTask.listener.onFileReady(owner.currentTask.cacheFile);
        }
        // processNext only starts a task while downloader is null.
        owner.downloader = null;
        owner.processNext();
    }

    @Override
    public final void onFailure() {
        if (owner.currentTask.listener != null) {
        }
        // After a failure processNext moves the queue on. After a cancel, the queue moves on at the
        // next enqueue.
        owner.downloader = null;
        owner.processNext();
    }

    @Override
    public final void onCancel() {
        if (owner.currentTask.listener != null) {
        }
        owner.downloader = null;
    }

    @Override
    public final void onProgress(int i) {
    }
}
