package com.brivaza.sellerbuyer.net;

/**
 * Events of an {@link UploadTask}, on the main thread.
 */
public interface UploadCallback {

	void onUploadStarted();

	/** @param response the server's reply body, as sent */
	void onUploadSuccess(String response);

	void onUploadFailed(String error);

	void onUploadCancelled();
}
