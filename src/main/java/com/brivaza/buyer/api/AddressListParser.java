/*
 * Turns the address-list response into an ArrayList of Address with the api's shared Gson, using
 * AddressListTypeToken to supply the generic list type.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

final class AddressListParser implements JsonParser2
{
	final ShopCarApi api;

	@Override
	public Object parse(JsonElement json)
	{
		return (ArrayList)api.gson.fromJson(json.toString(), (new AddressListTypeToken(this)).getType());
	}

	AddressListParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}
}
