package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

final class ReadResultParser implements JsonParser2 {

	ReadResultParser(BuyerMessageApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new ReadResultToken().getType();
		// Gson builds a ReadAllMessage from the token type, so the cast only narrows the declared
		// Object return.
		return (ReadAllMessage) api.gson.fromJson(data, type);
	}

	private final BuyerMessageApi api;
}
