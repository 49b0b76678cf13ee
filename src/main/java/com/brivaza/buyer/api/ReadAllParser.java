/*
 * Decodes the mark-all-as-read reply into a ReadAllMessage with BuyerMessageApi's Gson.
 * markAllAsRead attaches it, and ReadResultParser does the same for readMessage.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

final class ReadAllParser implements JsonParser2 {
	
	ReadAllParser(BuyerMessageApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new ReadAllToken().getType();
		return (ReadAllMessage) api.gson.fromJson(data, type);
	}

	private final BuyerMessageApi api;
}
