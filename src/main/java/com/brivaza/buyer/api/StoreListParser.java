/*
 * Turns the similar-stores response from ShopApi.getSimilarStores into a List of ShopInfo.Shop,
 * using the ShopApi's Gson and StoreListType.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class StoreListParser implements JsonParser2 {
    final ShopApi api;

    StoreListParser(ShopApi api) {
        this.api = api;
    }

    @Override
    public Object parse(JsonElement element) {
        return api.gson.fromJson(element, new StoreListType(this).getType());
    }
}
