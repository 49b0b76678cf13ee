/*
 * Deserializes the response that ShopCarApi.loadColorSize requests for a goods id into
 * EditShopColorSize, using the api's shared Gson instance.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.EditShopColorSize;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class GoodsInfoParser implements JsonParser2
{

	final ShopCarApi api;

	@Override
	public Object parse(JsonElement json)
	{
		return (EditShopColorSize)api.gson.fromJson(json.toString(), EditShopColorSize.class);
	}

	GoodsInfoParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}
}
