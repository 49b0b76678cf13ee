/*
 * Returns only the string value of the response's result field, read through the static
 * UserApi.getStringField helper.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class HasPasswordParser implements JsonParser2 {
	HasPasswordParser(final UserApi owner) {
		super();
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return UserApi.getStringField(poElement, "result");
	}
}
