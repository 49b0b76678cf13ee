/*
 * Supplies the MarketArchives type to Gson via getType, read from this subclass's generic
 * superclass.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketArchives;
import com.google.gson.reflect.TypeToken;

final class MarketArchivesTypeToken extends TypeToken<MarketArchives> {
    final MarketArchivesParser owner;

    MarketArchivesTypeToken(MarketArchivesParser owner) {
        super();
        this.owner = owner;
    }
}
