/*
 * Maps search responses onto GoodsList with GoodsApi's Gson. Unlike StoreGoodsListParser, it
 * passes the class literal, since GoodsList needs no type token.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.Goods.GoodsList;
import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class SearchGoodsListParser implements JsonParser2 {
	final GoodsApi owner;

	SearchGoodsListParser(final GoodsApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, GoodsList.class);
	}
}
