/*
 * Decodes a reply into an ArrayList of GoodsCategoryData with the Gson held by GoodsCategoryApi
 * and the Type captured by CategoryListToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class CategoryListParser2 implements JsonParser2 {

	CategoryListParser2(GoodsCategoryApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new CategoryListToken().getType();
		return (ArrayList<?>) api.gson.fromJson(data, type);
	}

	private final GoodsCategoryApi api;
}
