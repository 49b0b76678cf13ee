/*
 * Turns the real-shot response into an ArrayList of HotShotModel, with the owning HotShotApi's
 * Gson and the type from HotShotListTypeToken.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class HotShotListParser implements JsonParser2 {
	final HotShotApi owner;

	HotShotListParser(final HotShotApi context) {
		super();
		this.owner = context;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new HotShotListTypeToken(this).getType());
	}
}
