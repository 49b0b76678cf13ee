/*
 * Reacts to the download of the store code into path: on success it asks the media scanner to
 * index the file and shows the path, and on failure it shows a toast.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brivaza.sellerbuyer.net.DownloadListener;

import java.io.File;

/**
 * Tells where the store code was saved, and makes it visible to the gallery.
 */
final class SaveCodeCallback implements DownloadListener {
	final StoreCodeActivity activity;
	/**
	 * Must be the same file path the download writes to, since both the scan and the toast use it.
	 */
	private final String path;

	SaveCodeCallback(StoreCodeActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int percentage) {
	}

	@Override
	public void onSuccess() {
		// The scan request lets the gallery list the new picture without waiting for a later scan
		// of the storage.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(new File(path)));
		activity.sendBroadcast(intent);
		Toast.makeText(activity, "已保存至 " + path, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
