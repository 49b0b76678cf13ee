/*
 * Converts the response JSON into an ArrayList of MarketInfo.Market entries with UserApi2's Gson
 * instance. The parameterized list type comes from MarketListTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

final class MarketListParser implements JsonParser2 {

	final UserApi2 api;

	MarketListParser(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		ArrayList<MarketInfo.Market> list = api.gson.fromJson(data, new MarketListTypeToken(this).getType());
		return list;
	}
}
