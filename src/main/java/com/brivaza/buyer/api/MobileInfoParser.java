/*
 * Copies three string members of the reply object into a HashMap for UserApi callers.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

final class MobileInfoParser implements JsonParser2 {
    final UserApi owner;

    MobileInfoParser(UserApi service) {
        this.owner = service;
    }

    @Override
    public final Object parse(JsonElement data) {
        HashMap<String, String> map= null;
        // Anything other than a JSON object, such as an array or a null literal, yields a null
        // map.
        if (data.isJsonObject()) {
            JsonObject obj = data.getAsJsonObject();
            map = new HashMap<>();
            // JsonObject.get returns null for an absent member, so getAsString throws unless each
            // of the three keys is present.
            map.put("userId", obj.get("userId").getAsString());
            map.put("mobile", obj.get("mobile").getAsString());
            map.put("mobileShield", obj.get("mobileShield").getAsString());
        }
        return map;
    }
}
