/*
 * Reduces a follow reply to the string in its "result" field via FollowApi2.getStringField.
 * opFollow, checkFollow and follow all use it.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class StringResultParser2 implements JsonParser2 {

	StringResultParser2(FollowApi2 api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return FollowApi2.getStringField(data, "result");
	}

	private final FollowApi2 api;
}
