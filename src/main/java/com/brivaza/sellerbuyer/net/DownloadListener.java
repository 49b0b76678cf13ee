package com.brivaza.sellerbuyer.net;

/**
 * Events of a {@link DownloadTask}, on the main thread.
 */
public interface DownloadListener {

	void onStart();

	/** @param percentage 0..100 */
	void onProgress(int percentage);

	void onSuccess();

	void onFailure();

	void onCancel();
}
