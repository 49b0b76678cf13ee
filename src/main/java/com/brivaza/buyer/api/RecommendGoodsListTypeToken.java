/*
 * Keeps the generic list type ArrayList<RecommendGoods>, which a class literal would erase, so
 * Gson creates RecommendGoods elements.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.home.RecommendGoods;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class RecommendGoodsListTypeToken extends TypeToken<ArrayList<RecommendGoods>> {
    final RecommendGoodsParser owner;

    RecommendGoodsListTypeToken(RecommendGoodsParser owner) {
        super();
        this.owner = owner;
    }
}
