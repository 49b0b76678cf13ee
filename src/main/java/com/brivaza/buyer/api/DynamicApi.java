package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.dynamic.Dynamic;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 采购动态接口
 *
 */
public final class DynamicApi extends BaseApi {


	public DynamicApi(Context context) {
		super(context);
	}

	/**
	 * 查询热点动态
	 * @param page 页号
	 */
	public final RequestBuilder<?> getHotDynamics(int page, ResponseCallback<List<Dynamic>> callback) {
		RequestBuilder r = createRequest(Request.Method.POST, getBaseUrl() + "/dynamic/hot", callback);
		// Both dynamic queries use a fixed limit of 20 per page; only the caller's page number
		// varies.
		new PagerParams(r).setLimit(20).setPage(page);
		return r.setParser(new HotDynamicListParser(this));
	}

	/**
	 * 查询我的关注动态
	 * @param page 页号
	 * @param flag 请求标志
	 */
	public final RequestBuilder<?> getMyDynamics(int page, boolean flag, ResponseCallback<List<Dynamic>> callback) {
		RequestBuilder r = createRequest(Request.Method.POST, getBaseUrl() + "/follow/myDynamic", callback);
		new PagerParams(r).setLimit(20).setPage(page);
		// Unlike getHotDynamics, the caller's flag turns the response cache on here, and the reply
		// goes through DynamicListParser.
		if (flag) r.enableCache();
		return r.setParser(new DynamicListParser(this));
	}

}
