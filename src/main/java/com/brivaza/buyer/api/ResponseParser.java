/*
 * Passes the whole response element to UserApi2's static parseElement and returns whatever that
 * produces.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class ResponseParser implements JsonParser2 {

	final UserApi2 api;

	ResponseParser(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return UserApi2.parseElement(data);
	}
}
