/*
 * Builds one POST request that asks for the customer-service page address and hands the callback
 * the reply's "url" field as text.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 留言咨询(客服)页面地址
 */
public final class ConsultApi extends BaseApi {

	public ConsultApi(Context context) {
		super(context);
	}

	/**
	 * 获取当前用户的客服页面地址(字段 url)
	 */
	public final RequestBuilder<?> requestConsultUrl(String uid, ResponseCallback<String> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/consult/getConsultUrl", callback);
		// uid is optional: when it is null the parameter is left out entirely instead of being
		// sent empty.
		if (uid != null) {
			b.addParam("uid", uid);
		}
		return b.setParser(new StringFieldParser("url"));
	}
}
