/*
 * Requests a user's profile by uid with a POST. UserInfoParser turns the reply into a FidModel for
 * the callback.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.sellerbuyer.chatmodel.FidModel;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 用户相关API
 */
public final class UserInfoApi extends BaseApi {
	
	public UserInfoApi(Context context) {
		super(context);
	}
	
	/**
	 * 获取用户信息
	 * @param uid 用户ID
	 */
	public final RequestBuilder<?> getUserInfo(String uid, ResponseCallback<FidModel> callback) {
		RequestBuilder r = createRequest(Request.Method.POST, getBaseUrl() + "/user/get_user_info", callback);
		// uid is sent as given, as a string, under the same name.
		r.addParam("uid", uid);
		return r.setParser(new UserInfoParser(this));
	}
}
