package com.brivaza.buyer.net;

import android.app.Activity;

import com.android.volley.Request;
import com.brivaza.buyer.api.BaseApi;
import com.brivaza.buyer.api.ResultFieldStringParser;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The access check of the network error screen.
 */
public class RequestManager extends BaseApi {

	public RequestManager(Activity activity) {
		super(activity);
	}

	/** Asks the server whether the app may connect; the answer's "result" field. */
	public final RequestBuilder<?> getAccess(ResponseCallback<String> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/access/getAccess", callback);
		return builder.setParser(new ResultFieldStringParser());
	}

	public final void cancelAll() {
		cancelRequests();
	}
}
