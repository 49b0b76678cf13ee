/*
 * Reads the mobile-number check response into the type given by CheckMobileNumTypeToken, using the
 * Gson instance of the owning UserApi.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class CheckMobileNumParser implements JsonParser2 {
	final UserApi owner;

	CheckMobileNumParser(final UserApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new CheckMobileNumTypeToken(this).getType());
	}
}
