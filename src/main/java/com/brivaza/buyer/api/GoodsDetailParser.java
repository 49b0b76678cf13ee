/*
 * Maps the goods detail response directly onto GoodsDetailV2 with the owning GoodsApi's Gson. A
 * class literal is enough because the target is not generic.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.GoodsDetailV2;
import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class GoodsDetailParser implements JsonParser2 {
	final GoodsApi owner;

	GoodsDetailParser(final GoodsApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, GoodsDetailV2.class);
	}
}
