/*
 * Converts the response JSON into a CreditCardHome object using UserApi2's Gson instance. The
 * target type is taken from CreditCardHomeAltTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.creditcard.CreditCardHome;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class CreditCardHomeAltParser implements JsonParser2 {

	final UserApi2 api;

	CreditCardHomeAltParser(UserApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		CreditCardHome info = api.gson.fromJson(data, new CreditCardHomeAltTypeToken(this).getType());
		return info;
	}
}
