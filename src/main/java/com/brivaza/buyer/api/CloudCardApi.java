/*
 * Builds POST requests for a store's cloud card: its details and level settings, the WeChat sync
 * audit state, saving a card, the users holding a card and their details, and submitting an amount
 * after a scan. Typed replies go through the small parsers in this package, each using this API's
 * gson. Single-value replies go through StringFieldParser with the field the server returns, so
 * the callback gets that field as text, or null when it is absent.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.cloudcard_info.CloudCardUserInfo;
import com.brivaza.buyer.model.cloudcard_info.CloudSet;
import com.brivaza.buyer.model.cloudcard_info.NewCloudCard;
import com.brivaza.buyer.model.cloudcard_info.UserList;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 云卡接口: 店铺云卡的等级设置、微信同步审核状态、领卡用户及扫码后的金额提交
 */
public final class CloudCardApi extends BaseApi {

	public CloudCardApi(Context context) {
		super(context);
	}

	/**
	 * 云卡详情(等级、兑换比例、状态)
	 */
	public final RequestBuilder<?> getCardDetails(String storeId, String cloudId, ResponseCallback<CloudSet> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCard/getCardDetails", callback);
		// storeId and cloudId are sent as two separate form fields rather than as one JSON body.
		b.addParam("storeId", storeId);
		b.addParam("cloudId", cloudId);
		return b.setParser(new CloudSetParser(this));
	}

	/**
	 * 云卡同步到微信的审核状态(字段 wx_sync_status)
	 */
	public final RequestBuilder<?> getAuditStatus(String storeId, ResponseCallback<String> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCard/getAuditStatus", callback);
		b.addParam("storeId", storeId);
		return b.setParser(new StringFieldParser("wx_sync_status"));
	}

	/**
	 * 保存云卡, 返回云卡id(字段 cloudId)
	 */
	public final RequestBuilder<?> saveCloudCard(NewCloudCard card, ResponseCallback<String> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCard/saveCloudCard", callback);
		// The card is sent whole as JSON in "data", and only the new cloudId comes back.
		b.addParam("data", gson.toJson(card));
		return b.setParser(new StringFieldParser("cloudId"));
	}

	/**
	 * 某一等级云卡的领卡用户
	 */
	public final RequestBuilder<?> getUserList(String cceId, String storeId, ResponseCallback<ArrayList<UserList>> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCard/getUserList", callback);
		b.addParam("cceId", cceId);
		b.addParam("storeId", storeId);
		// UserListParser reads the reply as a JSON array into an ArrayList of UserList.
		return b.setParser(new UserListParser(this));
	}

	/**
	 * 领卡用户的详细资料
	 */
	public final RequestBuilder<?> getUserDetails(String ccgId, String storeId, ResponseCallback<CloudCardUserInfo> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCard/getUserDetails", callback);
		b.addParam("ccgId", ccgId);
		b.addParam("storeId", storeId);
		return b.setParser(new CloudCardUserInfoParser(this));
	}

	/**
	 * 扫码打开的云卡页面上提交消费金额, 返回结果文字(字段 result)
	 */
	public final RequestBuilder<?> commitConversion(String storeId, String ccgId, String userId, String money,
			ResponseCallback<String> callback) {
		RequestBuilder<?> b = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCard/commitConversion", callback);
		// This call uses snake_case field names (store_id, ccg_id, user_id), unlike the camelCase
		// ones the other card calls send. money stays a string, so its format reaches the server
		// unchanged.
		b.addParam("store_id", storeId);
		b.addParam("ccg_id", ccgId);
		b.addParam("user_id", userId);
		b.addParam("money", money);
		return b.setParser(new StringFieldParser("result"));
	}
}
