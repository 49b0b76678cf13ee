/*
 * Reduces the reply to the string that UserApi2.getStringField gives for the key success;
 * modifyPassword uses this parser.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class SuccessFlagParser implements JsonParser2 {
    final UserApi2 owner;

    SuccessFlagParser(UserApi2 service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        return UserApi2.getStringField(data, "success");
    }
}
