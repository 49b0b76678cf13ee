/*
 * Returns the success field of a FinanceApi response as a string, read with
 * FinanceApi.getStringField, rather than a model object.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

final class SuccessFlagParser2 implements JsonParser2 {

    final FinanceApi owner;

    SuccessFlagParser2(FinanceApi api) {
        owner = api;
    }
    
    @Override
    public final Object parse(JsonElement element) {
        return FinanceApi.getStringField(element, "success");
    }

}
