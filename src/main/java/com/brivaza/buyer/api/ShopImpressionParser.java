/*
 * Reads the store-evaluation response from ShopApi.getShopImpression into a ShopImpression, using
 * the ShopApi's Gson and ShopImpressionType.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class ShopImpressionParser implements JsonParser2 {
	final ShopApi api;

	ShopImpressionParser(ShopApi api) {
		this.api = api;
	}

	@Override
	public Object parse(JsonElement element) {
		return api.gson.fromJson(element, new ShopImpressionType(this).getType());
	}

}
