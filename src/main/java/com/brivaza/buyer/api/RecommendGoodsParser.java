/*
 * Turns the recommended goods reply into an ArrayList of RecommendGoods, using HomeApi's Gson and
 * RecommendGoodsListTypeToken's type.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

final class RecommendGoodsParser implements JsonParser2 {
    final HomeApi owner;

    RecommendGoodsParser(HomeApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return (ArrayList) owner.gson.fromJson(data, new RecommendGoodsListTypeToken(this).getType());
    }
}
