/*
 * Carries the generic type ArrayList<Impression> for Gson, which a plain class literal could not
 * express because of erasure.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.Impression;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ImpressionListTypeToken extends TypeToken<ArrayList<Impression>> {
    final ImpressionListParser owner;

    ImpressionListTypeToken(ImpressionListParser owner) {
        super();
        this.owner = owner;
    }
}
