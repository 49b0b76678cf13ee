/*
 * Deserializes the archives reply into MarketArchives with the owning MarketApi's Gson. Each call
 * creates a MarketArchivesTypeToken to supply the target type.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketArchives;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class MarketArchivesParser implements JsonParser2 {
    final MarketApi owner;

    MarketArchivesParser(MarketApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return (MarketArchives) owner.gson.fromJson(data, new MarketArchivesTypeToken(this).getType());
    }
}
