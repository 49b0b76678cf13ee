/*
 * Builds a map from spec_id to quantity out of a JSON array of cart entries, which
 * ShopCarApi.loadGoodsInfo requests for one goods id. Malformed JSON is logged and gives null
 * instead of a map, and an empty array gives an empty map.
 */
package com.brivaza.buyer.api;

import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 final class CartsGoodsParser implements JsonParser2
{
	final ShopCarApi api;

	 CartsGoodsParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}

	@Override
	public Object parse(JsonElement json)
	{
		return parseSpecMap(json);
	}



	private static HashMap<String,String> parseSpecMap(JsonElement cod){
		try {
			String json = cod.toString();
			LogUtils.info("data","cod:"+cod.toString());
			if(json!=null){
				HashMap<String, String> map  =  new HashMap<String, String>();
				JSONArray array = new JSONArray(cod.toString());
				for(int i=0; i< array.length(); i++){
					JSONObject js = array.getJSONObject(i);
					// optString gives an empty string for a missing key, and a repeated spec_id
					// keeps the last value: entries for spec 7 with quantities 1 and then 3 leave
					// 7 mapped to 3.
					map.put(js.optString("spec_id"),js.optString("quantity"));
				}
				return map;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
