/*
 * Decodes the user-info reply into a FidModel. It turns the element back into a JSON string and
 * lets UserInfoApi's Gson parse that.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.chatmodel.FidModel;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class UserInfoParser implements JsonParser2 {

	UserInfoParser(UserInfoApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return (FidModel) api.gson.fromJson(data.toString(), FidModel.class);
	}

	private final UserInfoApi api;
}
