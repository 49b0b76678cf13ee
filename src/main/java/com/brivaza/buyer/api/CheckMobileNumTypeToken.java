/*
 * Captures CheckMoblieNum as a Gson type through a TypeToken subclass, and holds the
 * CheckMobileNumParser that creates it.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.CheckMoblieNum;
import com.google.gson.reflect.TypeToken;

final class CheckMobileNumTypeToken extends TypeToken<CheckMoblieNum> {
    final CheckMobileNumParser owner;

    CheckMobileNumTypeToken(CheckMobileNumParser parser) {
        super();
        this.owner = parser;
    }


}
