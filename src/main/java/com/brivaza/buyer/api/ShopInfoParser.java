/*
 * Deserializes the store search results from ShopApi.searchShops into a ShopInfo object, using the
 * ShopApi's Gson and the ShopInfoType token.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * 店铺信息解析器
 * 
 * @ClassName: ShopInfoParser
 */
final class ShopInfoParser implements JsonParser2 {

    final ShopApi api;

    ShopInfoParser(ShopApi api) {
        this.api = api;
    }

    @Override
    public Object parse(JsonElement element) {
        return api.gson.fromJson(element, new ShopInfoType(this).getType());
    }
}
