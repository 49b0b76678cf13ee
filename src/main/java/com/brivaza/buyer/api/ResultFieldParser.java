/*
 * Reads just the result field of the response as a string, via the static
 * FollowApi2.getStringField helper.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class ResultFieldParser implements JsonParser2 {
	ResultFieldParser(final FollowApi2 owner) {
		super();
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return FollowApi2.getStringField(poElement, "result");
	}
}
