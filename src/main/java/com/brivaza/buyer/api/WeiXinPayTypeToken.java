/*
 * Subclasses Gson's TypeToken so its generic supertype records WeiXinPay, letting getType() hand
 * that type to WeiXinPayTypeParser.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.WeiXinPay;
import com.google.gson.reflect.TypeToken;

final class WeiXinPayTypeToken extends TypeToken<WeiXinPay> {

    final WeiXinPayTypeParser owner;

    WeiXinPayTypeToken(WeiXinPayTypeParser parser) {
        owner = parser;
    }

}
