/*
 * Deserializes the market detail reply into MarketDetail with MarketApi's Gson. The type comes
 * from a new MarketDetailTypeToken on every call.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketDetail;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class MarketDetailParser implements JsonParser2 {
    final MarketApi owner;

    MarketDetailParser(MarketApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return (MarketDetail) owner.gson.fromJson(data, new MarketDetailTypeToken(this).getType());
    }
}
