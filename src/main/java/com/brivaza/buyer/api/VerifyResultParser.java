/*
 * Extracts the result field of the password-verification response through the static
 * getStringField helper reached via ShopCarApi.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class VerifyResultParser implements JsonParser2
{

	final ShopCarApi api;

	@Override
	public Object parse(JsonElement json)
	{

		return ShopCarApi.getStringField(json,"result");
	}

	VerifyResultParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}
}
