/*
 * TypeToken that carries ShopInfo. ShopInfoParser builds a new instance on each parse and passes
 * getType() to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopInfo;
import com.google.gson.reflect.TypeToken;

/**
 * @ClassName: ShopInfoType
 * @Description: 店铺信息解析器中的TypeToken
 */
final class ShopInfoType extends TypeToken<ShopInfo> {

    final ShopInfoParser parser;

    ShopInfoType(ShopInfoParser parser) {
        this.parser = parser;
    }

}
