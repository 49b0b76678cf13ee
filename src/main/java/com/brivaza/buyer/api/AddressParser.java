/*
 * Deserializes one Address from the response with the api's shared Gson, converting the element
 * back to JSON text first.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class AddressParser implements JsonParser2
{

	final ShopCarApi api;

	AddressParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}

	@Override
	public Object parse(JsonElement json)
	{
		return (Address)api.gson.fromJson(json.toString(), Address.class);
	}
}
