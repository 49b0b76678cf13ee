/*
 * Extracts the result field as a string via FinanceApi.getStringField and returns it as the parsed
 * value of a FinanceApi response.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

final class ResultReaderAlt implements JsonParser2 {

    final FinanceApi owner;

    ResultReaderAlt(FinanceApi api) {
        owner = api;
    }

    @Override
    public final Object parse(JsonElement element) {
        return FinanceApi.getStringField(element, "result");
    }

}
