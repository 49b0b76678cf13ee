/*
 * Decodes the message-list reply into a List of Transcation, using BuyerMessageApi's Gson and the
 * Type from TranscationListToken; getMessageList attaches it.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

final class BuyerMessageListParser implements JsonParser2 {

	BuyerMessageListParser(BuyerMessageApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new TranscationListToken().getType();
		return (List<?>) api.gson.fromJson(data, type);
	}

	private final BuyerMessageApi api;
}
