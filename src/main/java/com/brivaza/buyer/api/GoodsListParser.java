/*
 * Deserializes the response JSON into an ArrayList of Goods with UserApi2's Gson instance. The
 * full generic list type comes from GoodsListTypeToken2.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.Goods;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

final class GoodsListParser implements JsonParser2 {

	final UserApi2 api;

	GoodsListParser(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		ArrayList<Goods> list = api.gson.fromJson(data, new GoodsListTypeToken2(this).getType());
		return list;
	}
}
