/*
 * Deserializes a response JSON element into WeiXinPay with the owning PayApi's Gson; PayApi uses
 * it for WeChat Pay by card.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.WeiXinPay;
import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

final class WeiXinPayParser implements JsonParser2 {

    final PayApi owner;

    WeiXinPayParser(PayApi api) {
        owner = api;
    }

    @Override
    public final Object parse(JsonElement element) {
        return owner.gson.fromJson(element, WeiXinPay.class);
    }

}
