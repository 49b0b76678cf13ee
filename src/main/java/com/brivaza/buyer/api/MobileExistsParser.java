/*
 * Returns the checkMobileNum response's "existed" field through FinanceApi's static getStringField
 * helper, for checkMobileNum's String callback.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class MobileExistsParser implements JsonParser2 {

	final FinanceApi api;

	MobileExistsParser(FinanceApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return FinanceApi.getStringField(data, "existed");
	}
}
