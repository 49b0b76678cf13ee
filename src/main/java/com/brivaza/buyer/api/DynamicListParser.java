/*
 * Decodes the followed-dynamics reply into a List of Dynamic with DynamicApi's Gson.
 * DynamicApi.getMyDynamics attaches it, and hot dynamics use HotDynamicListParser.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

final class DynamicListParser implements JsonParser2 {

	DynamicListParser(DynamicApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new DynamicListToken().getType();
		return (List<?>) api.gson.fromJson(data, type);
	}

	private final DynamicApi api;
}
