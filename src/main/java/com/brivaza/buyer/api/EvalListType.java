/*
 * Subclassing TypeToken keeps ArrayList<AddShopImpression.Eval> past erasure, so Gson fills the
 * list with Eval objects.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.AddShopImpression;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class EvalListType extends TypeToken<ArrayList<AddShopImpression.Eval>> {
    final EvalListParser parser;

    EvalListType(EvalListParser parser) {
        this.parser = parser;
    }
}
