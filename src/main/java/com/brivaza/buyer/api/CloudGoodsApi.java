package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.cloudstore.fundmanager.GoodsCloudRemovalData;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

/**
 * 云货源: goods of the cloud source and moving them into the user's cloud store. Request bodies
 * are sent as JSON in the form field "data".
 */
public final class CloudGoodsApi extends BaseApi {

	public CloudGoodsApi(Context context) {
		super(context);
	}

	/**
	 * 搬迁前的商品信息
	 *
	 * @param json {"goodsId": ...}
	 */
	public final RequestBuilder<?> loadGoodsInfo(String json, ResponseCallback<GoodsCloudRemovalData> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudGoods/moveInfo", callback);
		builder.addParam("data", json);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<GoodsCloudRemovalData>() {
		}.getType()));
	}

	/**
	 * 一键搬迁
	 *
	 * @param json OneKeyMoveBean: goodsIds[], data{retail_price, up_price}
	 */
	public final RequestBuilder<?> moveGoods(String json, ResponseCallback<String> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudGoods/moveGoods", callback);
		builder.addParam("data", json);
		return builder.setParser(new ResultFieldStringParser());
	}
}
