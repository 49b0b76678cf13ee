/*
 * Captures MyInfoV2 as the type MyInfoParser passes to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.google.gson.reflect.TypeToken;

final class MyInfoTypeToken extends TypeToken<MyInfoV2> {
    final MyInfoParser owner;

    MyInfoTypeToken(MyInfoParser owner) {
        super();
        this.owner = owner;
    }
}
