package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * Returns one field of the reply data as a String.
 */
final class StringFieldParser implements JsonParser2 {

	StringFieldParser(String key) {
		this.key = key;
	}

	@Override
	public final Object parse(JsonElement data) {
		return BaseApi.getStringField(data, key);
	}

	private final String key;
}
