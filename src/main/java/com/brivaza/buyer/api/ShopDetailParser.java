/*
 * Converts the store-detail response from ShopApi.getShopDetail into a ShopDetailV2, using the
 * ShopApi's Gson and the ShopDetailType token.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * 店铺详情解析器
 * @ClassName: ShopDetailParser
 * @Description: 店铺详情解析器
 */
final class ShopDetailParser implements JsonParser2 {
	final ShopApi api;

    ShopDetailParser(ShopApi api) {
        this.api = api;
    }
	
	@Override
	public Object parse(JsonElement element) {
		return api.gson.fromJson(element, new ShopDetailType(this).getType());
	}

}
