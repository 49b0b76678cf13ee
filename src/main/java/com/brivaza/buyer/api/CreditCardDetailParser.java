/*
 * Turns the response JSON into a CreditCradDetail with the owning UserApi2's Gson. The target type
 * comes from a new CreditCardDetailTypeToken on each parse call.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.creditcard.CreditCradDetail;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class CreditCardDetailParser implements JsonParser2 {
    final UserApi2 owner;

    CreditCardDetailParser(UserApi2 service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return (CreditCradDetail) owner.gson.fromJson(data, new CreditCardDetailTypeToken(this).getType());
    }
}
