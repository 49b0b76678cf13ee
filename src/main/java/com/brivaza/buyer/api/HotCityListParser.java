/*
 * Decodes the hot-city reply into a List of City using HotCityApi's Gson and the Type from
 * HotCityListToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

final class HotCityListParser implements JsonParser2 {

	HotCityListParser(HotCityApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new HotCityListToken().getType();
		return (List<?>) api.gson.fromJson(data, type);
	}

	private final HotCityApi api;
}
