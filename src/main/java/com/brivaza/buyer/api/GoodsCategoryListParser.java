/*
 * Deserializes the category home response into an ArrayList of GoodsCategoryData, using GoodsApi's
 * Gson and GoodsCategoryListTypeToken for the element type.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class GoodsCategoryListParser implements JsonParser2 {
	final GoodsApi owner;

	GoodsCategoryListParser(final GoodsApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new GoodsCategoryListTypeToken(this).getType());
	}
}
