/*
 * Decodes a reply into an ArrayList of GoodsCategoryData.Region with GoodsCategoryApi's Gson and
 * the Type captured by RegionListToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class RegionListParser3 implements JsonParser2 {

	RegionListParser3(GoodsCategoryApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new RegionListToken().getType();
		return (ArrayList<?>) api.gson.fromJson(data, type);
	}

	private final GoodsCategoryApi api;
}
