/*
 * Hands the createCaptcha callback the response's "success" field, read through FinanceApi's
 * static getStringField helper.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class CaptchaParser implements JsonParser2 {

	final FinanceApi api;

	CaptchaParser(FinanceApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return FinanceApi.getStringField(data, "success");
	}
}
