package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads the payload into the given type with the owning API's gson; used by the cloud-store
 * request managers.
 */
public final class GsonTypeParser implements JsonParser2 {

	private final Gson gson;
	private final Type type;

	public GsonTypeParser(Gson gson, Type type) {
		this.gson = gson;
		this.type = type;
	}

	@Override
	public Object parse(JsonElement data) {
		return gson.fromJson(data, type);
	}
}
