/*
 * Returns the save-address response as raw JSON text, leaving its meaning to
 * ShopCarApi.saveAddress callers.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class SaveAddressParser implements JsonParser2
{

	final ShopCarApi api;

	@Override
	public Object parse(JsonElement json)
	{
		return json.toString();
	}

	SaveAddressParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}
}
