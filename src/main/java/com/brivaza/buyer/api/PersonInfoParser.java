/*
 * Deserializes the response JSON into a PersonInfo object with UserApi2's Gson instance. The type
 * is obtained from PersonInfoTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class PersonInfoParser implements JsonParser2 {

	final UserApi2 api;

	PersonInfoParser(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		PersonInfo info = api.gson.fromJson(data, new PersonInfoTypeToken(this).getType());
		return info;
	}
}
