/*
 * Requests a page of real-shot items and parses the reply into a list of HotShotModel. The URL is
 * resolved by OnlineConfig from the server name rather than taken from the base URL.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.HotShotModel;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

public final class HotShotApi extends BaseApi {
	public HotShotApi(final Context context) {
		super(context);
	}

	public final RequestBuilder<?> listHotShots(final int limit, final ResponseCallback<ArrayList<HotShotModel>> poCallback) {
		final RequestBuilder<?> loRequest = createRequest(Request.Method.GET, OnlineConfig.resolveUrl(getServerName()) + "/realShot", poCallback);
		loRequest.addParam("pagerParams[limit]", 20);
		loRequest.addParam("pagerParams[page]", limit);
		return loRequest.setParser(new HotShotListParser(this));
	}
}
