/*
 * Parses store goods listings into GoodsList, using GoodsApi's Gson and the type from
 * GoodsListTypeToken.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class StoreGoodsListParser implements JsonParser2 {
	final GoodsApi owner;

	StoreGoodsListParser(final GoodsApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new GoodsListTypeToken(this).getType());
	}
}
