/*
 * Deserializes the response JSON into an ArrayList of ShopInfo.Shop with UserApi2's Gson instance.
 * The parameterized type comes from ShopListTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopInfo;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

final class ShopListParser implements JsonParser2 {

	final UserApi2 api;

	ShopListParser(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		ArrayList<ShopInfo.Shop> list = api.gson.fromJson(data, new ShopListTypeToken(this).getType());
		return list;
	}
}
