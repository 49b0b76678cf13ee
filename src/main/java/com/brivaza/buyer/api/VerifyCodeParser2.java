/*
 * Deserializes the reply into VerifyCode with UserApi's Gson. The type comes from a
 * VerifyCodeTypeToken2 created on each parse call.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class VerifyCodeParser2 implements JsonParser2 {
    final UserApi owner;

    VerifyCodeParser2(UserApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {

        return (VerifyCode) this.owner.gson.fromJson(data, new VerifyCodeTypeToken2(this).getType());
    }
}
