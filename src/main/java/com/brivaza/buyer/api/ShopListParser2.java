/*
 * Parses the store-search responses from searchShopList and searchStoresByKeyword into
 * ShopListData, using the ShopApi's Gson and ShopListType.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**店铺列表解析器
 * 
 */
final class ShopListParser2 implements JsonParser2 {

	final ShopApi api;

    ShopListParser2(ShopApi api) {
        this.api = api;
    }

	@Override
	public Object parse(JsonElement element) {
		return api.gson.fromJson(element, new ShopListType(this).getType());
	}

}
