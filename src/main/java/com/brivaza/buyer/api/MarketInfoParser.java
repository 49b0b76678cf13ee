/*
 * Maps the market search reply onto MarketInfo through MarketApi's Gson, with the target type from
 * a MarketInfoTypeToken built per call.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class MarketInfoParser implements JsonParser2 {
    final MarketApi owner;

    MarketInfoParser(MarketApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return (MarketInfo) owner.gson.fromJson(data, new MarketInfoTypeToken(this).getType());
    }
}
