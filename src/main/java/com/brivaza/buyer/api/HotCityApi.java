/*
 * Requests the hot-city list with a GET that sends no parameters. HotCityListParser turns the
 * reply into a List of City for the callback.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.market.City;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 热门城市查询API
 */
public final class HotCityApi extends BaseApi {

	public HotCityApi(Context context) {
		super(context);
	}

	/** 查询热门城市列表 */
	public final RequestBuilder<?> getHotCities(ResponseCallback<List<City>> callback) {
		// No parameters or cache settings are added, so the request goes out as createRequest
		// built it.
		RequestBuilder r = createRequest(Request.Method.GET, getBaseUrl() + "/search/hotCity", callback);
		return r.setParser(new HotCityListParser(this));
	}
}
