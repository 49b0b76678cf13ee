/*
 * Deserializes the pay-page response into a CreditCard with the api's Gson, passing the
 * JsonElement tree directly and taking the target type from CreditCardTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.CreditCard;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class CreditCardParser2 implements JsonParser2
{
	final ShopCarApi api;

	CreditCardParser2(ShopCarApi api) {
		this.api = api;
	}

	@Override
	public Object parse(JsonElement json)
	{
		return (CreditCard)api.gson.fromJson(json, new CreditCardTypeToken(this).getType());
	}
}
