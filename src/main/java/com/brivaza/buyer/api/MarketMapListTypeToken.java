/*
 * Keeps the full generic type ArrayList<MarketMap>, which erasure would lose in a class literal,
 * so Gson builds MarketMap elements.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MarketMapListTypeToken extends TypeToken<ArrayList<MarketMap>> {
    final MarketMapListParser owner;

    MarketMapListTypeToken(MarketMapListParser owner) {
        super();
        this.owner = owner;
    }
}
