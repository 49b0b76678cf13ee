/*
 * Deserializes a response into WeiXinPay through a TypeToken subclass whose getType() yields
 * WeiXinPay; used by the plain WeChat Pay request.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

final class WeiXinPayTypeParser implements JsonParser2 {

    final PayApi owner;

    WeiXinPayTypeParser(PayApi api) {
        owner = api;
    }

    @Override
    public final Object parse(JsonElement element) {
        return owner.gson.fromJson(element, new WeiXinPayTypeToken(this).getType());
    }

}
