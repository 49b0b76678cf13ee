/*
 * Captures VerifyCode as the type VerifyCodeParserV2 passes to Gson's fromJson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.VerifyCode;
import com.google.gson.reflect.TypeToken;

final class VerifyCodeTypeTokenV2 extends TypeToken<VerifyCode> {
    final VerifyCodeParserV2 owner;

    VerifyCodeTypeTokenV2(VerifyCodeParserV2 owner) {
        super();
        this.owner = owner;
    }
}
