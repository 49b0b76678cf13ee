/*
 * Returns the response's "result" field through UserApi2's static getStringField helper.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class ResultParser implements JsonParser2 {

	final UserApi2 api;

	ResultParser(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return UserApi2.getStringField(data, "result");
	}
}
