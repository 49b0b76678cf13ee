/*
 * Maps the home reply onto HomeData by writing the element back to JSON text and parsing that by
 * class, not through a TypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.home.HomeData;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class HomeDataParser implements JsonParser2 {
    final HomeApi owner;

    HomeDataParser(HomeApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return owner.gson.fromJson(data.toString(), HomeData.class);
    }
}
