/*
 * Hands a JSON element to the GoodsCategoryApi's Gson, which deserializes it to the type that
 * CategoryTypeToken reports from getType().
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class GenericListParser implements JsonParser2 {
    final GoodsCategoryApi api;

    GenericListParser(GoodsCategoryApi api) {
        this.api = api;
    }
    @Override
    public Object parse(JsonElement element) {
        return api.gson.fromJson(element, new CategoryTypeToken(this).getType());
    }

}
