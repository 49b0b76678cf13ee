/*
 * Parses the version-detection response. Each string in its "update_path" array is appended to the
 * client's serverUrls unless already present, and the same list object is returned.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UpdatePathParser implements JsonParser2 {
    final VersionRequest request;

    UpdatePathParser(VersionRequest request) {
        this.request = request;
    }

    @Override
    public final Object parse(JsonElement json) {
        return parseUpdatePaths(json);
    }

    private ArrayList<String> parseUpdatePaths(JsonElement json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            JSONArray jsonArray = jsonObject
                    .getJSONArray("update_path");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                String str = jsonArray.getString(i);
                // Skipping existing entries stops ConnectThread from spending extra attempts on
                // the same server.
                if (!request.client.serverUrls.contains(str)) {
                    request.client.serverUrls.add(str);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request.client.serverUrls;
    }
}
