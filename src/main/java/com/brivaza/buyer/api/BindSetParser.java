/*
 * Turns the bind-status payload into a BindSet, using the gson of the BindSetApi that created it.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.setting.BindSet;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class BindSetParser implements JsonParser2 {

	BindSetParser(BindSetApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return api.gson.fromJson(data, BindSet.class);
	}

	private final BindSetApi api;
}
