/*
 * Captures MarketInfo as the type that MarketInfoParser hands to Gson's fromJson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketInfo;
import com.google.gson.reflect.TypeToken;

final class MarketInfoTypeToken extends TypeToken<MarketInfo> {
    final MarketInfoParser owner;

    MarketInfoTypeToken(MarketInfoParser owner) {
        super();
        this.owner = owner;
    }
}
