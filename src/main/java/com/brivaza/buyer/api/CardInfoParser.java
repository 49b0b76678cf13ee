/*
 * Deserializes a response element straight into CardInfo with the owning FollowApi2's Gson
 * instance. A plain class literal is enough because CardInfo is not generic.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.home.CardInfo;
import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class CardInfoParser implements JsonParser2 {
	final FollowApi2 owner;

	CardInfoParser(final FollowApi2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, CardInfo.class);
	}
}
