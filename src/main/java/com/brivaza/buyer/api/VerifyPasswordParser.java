/*
 * Returns the verifyPassword response's "result" field through FinanceApi's static getStringField
 * helper, for verifyPassword's String callback.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class VerifyPasswordParser implements JsonParser2 {

	final FinanceApi api;

	VerifyPasswordParser(FinanceApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return FinanceApi.getStringField(data, "result");
	}
}
