/*
 * Captures VerifyCode as the type VerifyCodeParser2 passes to Gson's fromJson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.VerifyCode;
import com.google.gson.reflect.TypeToken;

final class VerifyCodeTypeToken2 extends TypeToken<VerifyCode> {
    final VerifyCodeParser2 owner;

    VerifyCodeTypeToken2(VerifyCodeParser2 owner) {
        super();
        this.owner = owner;
    }
}
