package com.brivaza.buyer.api;

import android.content.Context;

import com.brivaza.buyer.model.HotShotModel;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

public final class HotShotApi extends BaseApi {
	public HotShotApi(final Context context) {
		super(context);
	}

	public final RequestBuilder<?> listHotShots(final int limit, final ResponseCallback<ArrayList<HotShotModel>> poCallback) {
		// The base comes from resolveUrl(getServerName()), not getBaseUrl() as in the other APIs.
		final RequestBuilder<?> loRequest = newRequest(0, resolveUrl(getServerName()) + "/realShot", poCallback);
		// pagerParams[limit] is always 20, and the limit argument is sent as pagerParams[page].
		loRequest.add("pagerParams[limit]", 20);
		loRequest.add("pagerParams[page]", limit);
		return loRequest.parseWith(new HotShotListParser(this));
	}
}
