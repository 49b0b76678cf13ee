/*
 * Turns a response JSON element into an AlipayInfo using the owning PayApi's shared Gson; PayApi
 * attaches it to the card-based Alipay request.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.AlipayInfo;
import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

final class AlipayInfoAltParser implements JsonParser2 {

    final PayApi owner;

    AlipayInfoAltParser(PayApi api) {
        owner = api;
    }

    @Override
    public final Object parse(JsonElement element) {
        return owner.gson.fromJson(element, AlipayInfo.class);
    }

}
