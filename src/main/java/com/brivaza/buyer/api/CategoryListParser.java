/*
 * Converts a response array into an ArrayList of CategoryFirstModle through the GoodsApi's Gson,
 * using CategoryListTypeToken to keep the list's element type.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class CategoryListParser implements JsonParser2 {
	final GoodsApi owner;

	CategoryListParser(final GoodsApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new CategoryListTypeToken(this).getType());
	}
}
