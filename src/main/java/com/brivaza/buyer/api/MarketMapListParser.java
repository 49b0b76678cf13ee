/*
 * Turns the map reply into an ArrayList of MarketMap, using MarketApi's Gson and the generic type
 * held by MarketMapListTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

final class MarketMapListParser implements JsonParser2 {
    final MarketApi owner;

    MarketMapListParser(MarketApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return (ArrayList) owner.gson.fromJson(data, new MarketMapListTypeToken(this).getType());
    }
}
