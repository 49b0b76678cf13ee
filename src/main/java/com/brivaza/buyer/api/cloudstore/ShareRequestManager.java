/*
 * Builds requests for the cloud store's multi-image share service: the user's current service
 * state, the fee schedule, and payment. The two reads are parameterless GETs parsed into
 * UserServiceInfo and ServiceFeeInfo. The payment call posts PayParams as JSON in "data" and gives
 * the callback only the "result" text.
 */
package com.brivaza.buyer.api.cloudstore;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.api.BaseApi;
import com.brivaza.buyer.api.GsonTypeParser;
import com.brivaza.buyer.api.ResultFieldStringParser;
import com.brivaza.buyer.model.cloudstore.mutishare.PayParams;
import com.brivaza.buyer.model.cloudstore.mutishare.ServiceFeeInfo;
import com.brivaza.buyer.model.cloudstore.mutishare.UserServiceInfo;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

/**
 * 云店多图分享服务: the user's share service, its fees, and paying for it.
 */
public final class ShareRequestManager extends BaseApi {

	public ShareRequestManager(Context context) {
		super(context);
	}

	/** 当前用户的分享服务 (免费次数, 已用次数, 是否已购买, 到期时间) */
	public final RequestBuilder<?> requestServiceInfo(ResponseCallback<UserServiceInfo> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudShare/serviceInfo", callback);
		// The service state is read whole into UserServiceInfo with this API's gson.
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<UserServiceInfo>() {
		}.getType()));
	}

	/** 分享服务的收费标准 */
	public final RequestBuilder<?> getServiceFee(ResponseCallback<ServiceFeeInfo> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudShare/serviceFee", callback);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<ServiceFeeInfo>() {
		}.getType()));
	}

	/** 购买分享服务: the Alipay order string for the chosen fee ("result") */
	public final RequestBuilder<?> requestPayInfo(PayParams params, ResponseCallback<String> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudShare/payInfo", callback);
		// PayParams is serialized whole, so its field names become the keys the server reads.
		builder.addParam("data", gson.toJson(params));
		return builder.setParser(new ResultFieldStringParser());
	}
}
