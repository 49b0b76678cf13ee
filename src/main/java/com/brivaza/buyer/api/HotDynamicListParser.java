/*
 * Decodes the hot-dynamics reply into a List of Dynamic using DynamicApi's Gson;
 * DynamicApi.getHotDynamics attaches it.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

final class HotDynamicListParser implements JsonParser2 {

	HotDynamicListParser(DynamicApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new HotDynamicListToken().getType();
		return (List<?>) api.gson.fromJson(data, type);
	}

	private final DynamicApi api;
}
