/*
 * Passes the statistics reply on as its JSON text; an object such as {"a":1} becomes that same
 * string.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class StatisticsParser implements JsonParser2 {
    final HomeApi owner;

    StatisticsParser(HomeApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return data.toString();
    }
}
