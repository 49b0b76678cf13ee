/*
 * Turns the order-confirmation response into an OrderInfo through the api's Gson;
 * ShopCarApi.confirmOrder attaches it to its request.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.OrderInfo;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class OrderInfoParser implements JsonParser2
{
	final ShopCarApi api;

	@Override
	public Object parse(JsonElement json)
	{
		return (OrderInfo)api.gson.fromJson(json.toString(), OrderInfo.class);
	}

	OrderInfoParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}
}
