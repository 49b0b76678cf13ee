/*
 * Deserializes the goods-evaluation list from ShopApi.getGoodsEvaluation into an ArrayList of
 * AddShopImpression.Eval, using the shared Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class EvalListParser implements JsonParser2 {
	final ShopApi api;

	EvalListParser(ShopApi api) {
		this.api = api;
	}

	@Override
	public Object parse(JsonElement element) {
		return api.gson.fromJson(element, new EvalListType(this).getType());
	}
}
