/*
 * Turns the reply into an ArrayList of Impression, using MarketApi's Gson and the element type
 * captured by ImpressionListTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

final class ImpressionListParser implements JsonParser2 {
    final MarketApi owner;

    ImpressionListParser(MarketApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return (ArrayList) owner.gson.fromJson(data, new ImpressionListTypeToken(this).getType());
    }
}
