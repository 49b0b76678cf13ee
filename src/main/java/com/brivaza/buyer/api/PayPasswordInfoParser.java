/*
 * Reads the payPass, passProtect and phone string fields from a response through
 * FinanceApi.getStringField and returns them in a HashMap under the same key names, so callers
 * look up the JSON names directly.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;
import com.brivaza.sellerbuyer.net.JsonParser2;

import java.util.HashMap;
import java.util.Map;

final class PayPasswordInfoParser implements JsonParser2 {

    final FinanceApi owner;

    PayPasswordInfoParser(FinanceApi api) {
        owner = api;
    }
    @Override
    public final Object parse(JsonElement element) {
        Map<String,String> map = new HashMap<String,String>();

        String payPass = FinanceApi.getStringField(element,"payPass");
        String passProtect = FinanceApi.getStringField(element,"passProtect");
        String phone = FinanceApi.getStringField(element,"phone");

        map.put("payPass", payPass);
        map.put("passProtect", passProtect);
        map.put("phone", phone);
        return map;
    }

}
