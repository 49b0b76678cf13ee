/*
 * Builds app-level requests against the base URL: a start-up report, registration of a push id,
 * and a version check. Each method creates a request through the inherited createRequest and adds
 * its parameters. It then attaches a parser and returns the builder that setParser gives back.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

public final class AppSystemApi extends BaseApi {
	public AppSystemApi(final Context poContext) {
		super(poContext);
	}

	public final RequestBuilder<?> reportAppStart(final ResponseCallback<Void> poCallback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.GET, getBaseUrl() + "/statistic/appStartoverStatistic", poCallback);
		// No parser is attached, which matches the Void callback type.
		return loRequest.setParser(null);
	}

	public final RequestBuilder<?> addPushId(final String poId, final ResponseCallback<Void> poCallback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.POST, getBaseUrl() + "/push/addPushId", poCallback);
		loRequest.addParam("pushId", poId);
		// userType is sent as the constant 2 on every call.
		loRequest.addParam("userType", 2);
		return loRequest.setParser(null);
	}

	public final RequestBuilder<?> getVersionUpdate(final ResponseCallback<VersionUpdate> poCallback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.GET, getBaseUrl() + "/preferences/version_detection", poCallback);
		loRequest.addParam("type", "1");
		return loRequest.setParser(new VersionUpdateParser(this));
	}
}
