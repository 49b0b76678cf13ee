/*
 * Deserializes a response JSON element into a PayResult with the owning PayApi's Gson; used by the
 * payment result callback request.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.PayResult;
import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

final class PayResultParser implements JsonParser2 {

    final PayApi owner;

    PayResultParser(PayApi api) {
        owner = api;
    }

    @Override
    public final Object parse(JsonElement element) {
        return owner.gson.fromJson(element, PayResult.class);
    }

}
