/*
 * Reads a store-evaluation response into an AddShopImpression for ShopApi.getStoresEvaluation. It
 * uses the ShopApi's shared Gson and the type that AddShopImpressionType reports.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * 店铺评论列表数据解析器
 * @ClassName: AddShopImpressionParser
 * @Description: 店铺评论列表数据解析
 */
final class AddShopImpressionParser implements JsonParser2 {
	final ShopApi api;

	AddShopImpressionParser(ShopApi api) {
		this.api = api;
	}

	@Override
	public Object parse(JsonElement element) {
		return api.gson.fromJson(element,new AddShopImpressionType(this).getType());
	}
	
}
