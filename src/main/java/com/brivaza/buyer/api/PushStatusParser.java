/*
 * Maps a response JSON element onto PushStatus with the owning PushApi's Gson; getPushStatus
 * attaches it so callers receive a typed status.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.setting.PushStatus;
import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

final class PushStatusParser implements JsonParser2 {

    final PushApi owner;

    PushStatusParser(PushApi api) {
        owner = api;
    }

    @Override
    public final Object parse(JsonElement element) {
        return owner.gson.fromJson(element, PushStatus.class);
    }

}
