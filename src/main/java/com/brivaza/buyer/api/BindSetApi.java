/*
 * Builds requests for the user's binding status and for binding or unbinding QQ and WeChat
 * accounts. Every call is a POST to a /user/ path under the base URL. The status reply is read
 * into a BindSet by BindSetParser. The four bind and unbind actions hand only the "result" field
 * to the callback, as text or null.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.setting.BindSet;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 绑定设置: 手机、邮箱、QQ、微信的绑定状态, QQ 和微信的绑定与解绑
 */
public final class BindSetApi extends BaseApi {

	public BindSetApi(Context context) {
		super(context);
	}

	public final RequestBuilder<?> getBindSet(ResponseCallback<BindSet> callback) {
		// This is a POST with no parameters; the parser reuses this API's gson instance.
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/user/bindSet", callback);
		return b.setParser(new BindSetParser(this));
	}

	/**
	 * @param token QQ 登录得到的 access_token
	 */
	public final RequestBuilder<?> bindQq(String token, ResponseCallback<String> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/user/bindQq", callback);
		// The token goes out as a plain form parameter, not inside a JSON "data" field as in the
		// cloud-store managers.
		b.addParam("token", token);
		return b.setParser(new StringFieldParser("result"));
	}

	public final RequestBuilder<?> unbindQq(ResponseCallback<String> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/user/unbindQq", callback);
		return b.setParser(new StringFieldParser("result"));
	}

	/**
	 * @param token 微信授权得到的 token
	 */
	public final RequestBuilder<?> bindWeixin(String token, ResponseCallback<String> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/user/bindWeixin", callback);
		b.addParam("token", token);
		return b.setParser(new StringFieldParser("result"));
	}

	public final RequestBuilder<?> unbindWeixin(ResponseCallback<String> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/user/unbindWeixin", callback);
		return b.setParser(new StringFieldParser("result"));
	}
}
