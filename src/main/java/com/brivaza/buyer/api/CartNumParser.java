/*
 * Reads the integer number field of the cart-count response; any exception, such as a missing
 * field or an element that is not an object, yields 0.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class CartNumParser implements JsonParser2
{
	final ShopCarApi api;

	@Override
	public Object parse(JsonElement json)
	{
		return parseNumber(json);
	}

	private static Integer parseNumber(JsonElement json)
	{
		int i;
		try
		{
			i = json.getAsJsonObject().get("number").getAsInt();
		}
		catch(Exception exception)
		{
			i = 0;
		}
		return i;
	}

	CartNumParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}
}
