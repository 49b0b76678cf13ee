/*
 * Converts an account login response into a User, through the owning UserApi's Gson and the type
 * captured by LoginTypeToken.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class LoginParser implements JsonParser2 {
	final UserApi owner;

	LoginParser(final UserApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new LoginTypeToken(this).getType());
	}
}
