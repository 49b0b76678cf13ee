/*
 * Decodes the paged, filtered message-list reply into a List of Transcation with BuyerMessageApi's
 * Gson; getMessageListFiltered attaches it.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

final class FilteredMessageListParser implements JsonParser2 {

	FilteredMessageListParser(BuyerMessageApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new FilteredMessageListToken().getType();
		return (List<?>) api.gson.fromJson(data, type);
	}

	private final BuyerMessageApi api;
}
