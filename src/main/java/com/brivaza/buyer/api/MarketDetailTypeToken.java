/*
 * Holds MarketDetail as the captured type that MarketDetailParser passes to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketDetail;
import com.google.gson.reflect.TypeToken;

final class MarketDetailTypeToken extends TypeToken<MarketDetail> {
    final MarketDetailParser owner;

    MarketDetailTypeToken(MarketDetailParser owner) {
        super();
        this.owner = owner;
    }
}
