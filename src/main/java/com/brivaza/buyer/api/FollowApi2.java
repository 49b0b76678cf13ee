package com.brivaza.buyer.api;

import android.content.Context;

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
		RequestBuilder r = createRequest(0, getBaseUrl() + "/follow/op_follow", callback);
		r.put("type", type);
		r.put("item_id", item_id);
		r.put("op_type", op_type);
		return r.parseWith(new StringResultParser2(this));
	}

	/** 检查是否关注 */
	public final RequestBuilder<?> checkFollow(int type, int item_id, ResponseCallback<String> callback) {
		RequestBuilder r = createRequest(0, getBaseUrl() + "/follow/check_follow", callback);
		// checkFollow sets the flag to true explicitly; opFollow and follow leave it as
		// createRequest set it.
		r.setFlag(true);
		r.put("type", type);
		r.put("item_id", item_id);
		return r.parseWith(new StringResultParser(this));
	}
	
	/**
	 * 查询用户名片
	 * @param userId 用户ID
	 */
	public final RequestBuilder<?> getBusinessCard(int userId, ResponseCallback<CardInfo> callback) {
		RequestBuilder r = createRequest(1, getBaseUrl() + "/businessCard/getCardInfo", callback);
		r.put("userId", userId);
		return r.parseWith(new CardInfoParser(this));
	}
	
	public final RequestBuilder<?> follow(String uid, ResponseCallback<String> callback) {
		// Same endpoint as opFollow, with type and op_type fixed to 1. item_id is the string uid,
		// and FollowParser reads the reply instead.
		RequestBuilder r = createRequest(0, getBaseUrl() + "/follow/op_follow", callback);
		r.put("type", 1);
		r.put("item_id", uid);
		r.put("op_type", 1);
		return r.parseWith(new FollowParser(this));
	}

}
