/*
 * Deserializes the my-info reply into MyInfoV2 with UserApi2's Gson and the type captured by a
 * MyInfoTypeToken made per call.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class MyInfoParser implements JsonParser2 {
    final UserApi2 owner;

    MyInfoParser(UserApi2 service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement info) {
        return (MyInfoV2) owner.gson.fromJson(info, new MyInfoTypeToken(this).getType());
    }
}
