/*
 * Maps the credit-card payment response to CreditCardPay with the api's Gson, reading the
 * JsonElement tree directly and taking the type from CreditCardPayTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.CreditCardPay;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class CreditCardPayParser implements JsonParser2
{
	final ShopCarApi api;

	CreditCardPayParser(ShopCarApi api) {
		this.api = api;
	}

	@Override
	public Object parse(JsonElement json)
	{
		return (CreditCardPay)api.gson.fromJson(json, new CreditCardPayTypeToken(this).getType());
	}
}
