/*
 * Unpacks the reply to ShopApi.createAssess into a HashMap. The success, id and time fields are
 * copied as strings, and Gson reads info into ShopReputationInfo.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopReputationInfo;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.HashMap;

final class ReputationParser implements JsonParser2 {
    final ShopApi api;

    ReputationParser(ShopApi api) {
        this.api = api;
    }

    @Override
    public Object parse(JsonElement element) {
        HashMap<String, Object> map = new HashMap<String, Object>();

        // The element must be a JSON object that contains success, id and time. For a missing key
        // get returns null, and getAsString then throws.
        String success = element.getAsJsonObject().get("success").getAsString();
        String id = element.getAsJsonObject().get("id").getAsString();
        map.put("success", success);
        map.put("id", id);

        map.put("info", api.gson.fromJson(element.getAsJsonObject().get("info"), ShopReputationInfo.class));
        map.put("time", element.getAsJsonObject().get("time").getAsString());

        return map;

    }

}
