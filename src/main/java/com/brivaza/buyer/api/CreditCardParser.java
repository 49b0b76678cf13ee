/*
 * Converts a response JSON element into a CreditCard with the owning PayApi's Gson; it is the
 * parser for the credit card pay page request.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.CreditCard;
import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

final class CreditCardParser implements JsonParser2 {

    final PayApi owner;

    CreditCardParser(PayApi api) {
        owner = api;
    }

    @Override
    public final Object parse(JsonElement element) {
        return owner.gson.fromJson(element, CreditCard.class);
    }

}
