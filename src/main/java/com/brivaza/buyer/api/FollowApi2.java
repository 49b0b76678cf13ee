package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.home.CardInfo;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 关注信息接口
 */
public final class FollowApi2 extends BaseApi {

	public FollowApi2(Context context) {
		super(context);
	}

	/** 操作关注 */
	public final RequestBuilder<?> opFollow(int type, int item_id, int op_type, ResponseCallback<String> callback) {
		RequestBuilder r = createRequest(Request.Method.GET, getBaseUrl() + "/follow/op_follow", callback);
		r.addParam("type", type);
		r.addParam("item_id", item_id);
		r.addParam("op_type", op_type);
		return r.setParser(new StringResultParser2(this));
	}

	/** 检查是否关注 */
	public final RequestBuilder<?> checkFollow(int type, int item_id, ResponseCallback<String> callback) {
		RequestBuilder r = createRequest(Request.Method.GET, getBaseUrl() + "/follow/check_follow", callback);
		// checkFollow turns the response cache on; opFollow and follow leave it off, as
		// createRequest set it.
		r.enableCache();
		r.addParam("type", type);
		r.addParam("item_id", item_id);
		return r.setParser(new StringResultParser2(this));
	}
	
	/**
	 * 查询用户名片
	 * @param userId 用户ID
	 */
	public final RequestBuilder<?> getBusinessCard(int userId, ResponseCallback<CardInfo> callback) {
		RequestBuilder r = createRequest(Request.Method.POST, getBaseUrl() + "/businessCard/getCardInfo", callback);
		r.addParam("userId", userId);
		return r.setParser(new CardInfoParser(this));
	}
	
	public final RequestBuilder<?> follow(String uid, ResponseCallback<String> callback) {
		// Same endpoint as opFollow, with type and op_type fixed to 1. item_id is the string uid,
		// and the same result parser reads the reply.
		RequestBuilder r = createRequest(Request.Method.GET, getBaseUrl() + "/follow/op_follow", callback);
		r.addParam("type", 1);
		r.addParam("item_id", uid);
		r.addParam("op_type", 1);
		return r.setParser(new StringResultParser2(this));
	}

}
