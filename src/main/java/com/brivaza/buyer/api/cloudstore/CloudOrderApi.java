/*
 * Builds requests for shipping cloud-store orders: a GET for the list of courier names, and a POST
 * that sends a prepared JSON string as the "data" field. The shipping call returns only the
 * reply's "result" field, as text.
 */
package com.brivaza.buyer.api.cloudstore;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.api.BaseApi;
import com.brivaza.buyer.api.GsonTypeParser;
import com.brivaza.buyer.api.ResultFieldStringParser;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 云店发货
 */
public final class CloudOrderApi extends BaseApi {

	public CloudOrderApi(Context context) {
		super(context);
	}

	/** 快递公司名称 */
	public final RequestBuilder<?> getExpressList(ResponseCallback<ArrayList<String>> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudOrder/expressList", callback);
		// The courier list is read as a JSON array of plain strings.
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<ArrayList<String>>() {
		}.getType()));
	}

	/**
	 * 发货
	 *
	 * @param json {"info":{"order_id", "invoice_name", "invoice_no"}}
	 */
	public final RequestBuilder<?> sendGoods(String json, ResponseCallback<String> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudOrder/sendGoods", callback);
		// json is passed through as given, so the caller builds the info object; nothing here
		// checks its shape.
		builder.addParam("data", json);
		return builder.setParser(new ResultFieldStringParser());
	}
}
