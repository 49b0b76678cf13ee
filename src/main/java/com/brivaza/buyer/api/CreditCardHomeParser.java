/*
 * Deserializes the response JSON into a CreditCardHome with UserApi2's Gson instance. It gets the
 * type from CreditCardHomeTypeToken, the same way the Alt parser does.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.creditcard.CreditCardHome;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class CreditCardHomeParser implements JsonParser2 {

	final UserApi2 api;

	CreditCardHomeParser(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		CreditCardHome info = api.gson.fromJson(data, new CreditCardHomeTypeToken(this).getType());
		return info;
	}
}
