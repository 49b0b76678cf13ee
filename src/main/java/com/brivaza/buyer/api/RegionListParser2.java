/*
 * Deserializes the city list fetched by ShopApi.getCities into
 * ArrayList<GoodsCategoryData.Region>, using the ShopApi's Gson and RegionListType.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

/**
 * 城市列表解析器
 */
final class RegionListParser2 implements JsonParser2 {
    final ShopApi api;

    RegionListParser2(ShopApi api) {
        this.api = api;
    }
    @Override
    public Object parse(JsonElement element) {
        return api.gson.fromJson(element, new RegionListType(this).getType());
    }

}
