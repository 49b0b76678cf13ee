package com.brivaza.sellerbuyer.net;

/**
 * Receives the outcome of one request, success or failure, on the main thread.
 */
public interface ResponseCallback<T> {

	void onResponse(ApiResponse<T> response);
}
