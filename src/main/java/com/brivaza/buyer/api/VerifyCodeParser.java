/*
 * setPassword uses this parser to read its reply as a VerifyCode, via UserApi's Gson and the type
 * from VerifyCodeTypeToken.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class VerifyCodeParser implements JsonParser2 {
	final UserApi owner;

	VerifyCodeParser(final UserApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new VerifyCodeTypeToken(this).getType());
	}
}
