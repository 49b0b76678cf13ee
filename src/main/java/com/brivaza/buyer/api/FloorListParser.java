/*
 * Parses the floor-info response requested by ShopApi.getFloorInfo into a List of FloorInfo. It
 * hands the work to the ShopApi's Gson with FloorListType's type.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * 楼层列表解析器
 * @ClassName: FloorListParser
 */
final class FloorListParser implements JsonParser2 {

    final ShopApi api;

    FloorListParser(ShopApi api) {
        this.api = api;
    }

    @Override
    public Object parse(JsonElement element) {
        return api.gson.fromJson(element, new FloorListType(this).getType());
    }
}
