/*
 * Converts the store-archive response from ShopApi.getShopArchives into a ShopArchives object,
 * using the API's Gson and the ArchivesType token.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * 店铺档案解析器
 * @ClassName: ArchivesParser
 */
final class ArchivesParser implements JsonParser2 {
	final ShopApi api;

    ArchivesParser(ShopApi api) {
        this.api = api;
    }

    @Override
    public Object parse(JsonElement element) {
        return api.gson.fromJson(element, new ArchivesType(this).getType());
    }
}
