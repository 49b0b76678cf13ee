/*
 * Maps the reply onto VerifyCode through UserApi's Gson, with the target type supplied by a new
 * VerifyCodeTypeTokenV2 per call.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class VerifyCodeParserV2 implements JsonParser2 {
    final UserApi owner;

    VerifyCodeParserV2(UserApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {

        return (VerifyCode) this.owner.gson.fromJson(data, new VerifyCodeTypeTokenV2(this).getType());
    }
}
