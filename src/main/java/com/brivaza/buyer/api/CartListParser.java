/*
 * Converts the cart response into a list of ShopCar by handing an org.json array to
 * ShopCar.netJsonToObject. Malformed JSON is logged, and it, a null result and an empty list all
 * lead to a new empty list, so parseCarts never returns null.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.ShopCar;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class CartListParser implements JsonParser2
{
	final ShopCarApi api;

	@Override
	public Object parse(JsonElement json)
	{
		return parseCarts(json);
	}

	private static ArrayList<ShopCar> parseCarts(JsonElement netJson)
	{
		try
		{
			ArrayList<ShopCar> carList = ShopCar.netJsonToObject(new JSONArray(netJson.toString()));
			if(carList!=null&&carList.size()>0)
			{
				return carList;
			}
		}
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
		return new ArrayList<ShopCar>();
	}

	CartListParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}
}
