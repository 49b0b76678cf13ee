/*
 * Subclassing TypeToken keeps List<ShopInfo.Shop> past erasure, so Gson creates Shop elements for
 * the list.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StoreListType extends TypeToken<List<ShopInfo.Shop>> {
    final StoreListParser parser;

    StoreListType(StoreListParser parser) {
        this.parser = parser;
    }
}
