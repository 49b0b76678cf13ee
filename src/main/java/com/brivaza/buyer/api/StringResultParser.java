/*
 * Returns any response as its raw JSON text; ShopCarApi.saveMultiOrder uses it for the multi-store
 * order result.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

 final class StringResultParser implements JsonParser2
{
	final ShopCarApi api;

	 StringResultParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}

	@Override
	public Object parse(JsonElement json)
	{
		return  json.toString();
	}
}
