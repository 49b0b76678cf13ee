/*
 * Deserializes the response JSON into a MyInfoV2 object with UserApi2's Gson instance. The target
 * type is taken from MyInfoTypeToken2.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class MyInfoParser2 implements JsonParser2 {

	final UserApi2 api;

	MyInfoParser2(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		MyInfoV2 info = api.gson.fromJson(data, new MyInfoTypeToken2(this).getType());
		return info;
	}
}
