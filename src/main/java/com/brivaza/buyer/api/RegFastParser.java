/*
 * Builds a User from the fast mobile registration response, using UserApi's Gson and the type
 * captured by RegFastTypeToken.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class RegFastParser implements JsonParser2 {
	final UserApi owner;

	RegFastParser(final UserApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new RegFastTypeToken(this).getType());
	}
}
