package com.brivaza.sellerbuyer.net;

/**
 * Hooks that run for every request of an API: before it is sent and when its outcome arrives, before
 * the request's own callback.
 */
public abstract class RequestListener {

	public abstract void onPreRequest(RequestBuilder<?> request);

	public abstract void onResponse(RequestBuilder<?> request, ApiResponse<?> response);
}
