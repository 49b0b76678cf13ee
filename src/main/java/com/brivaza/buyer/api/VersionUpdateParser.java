/*
 * Maps the version detection response onto VersionUpdate with the owning AppSystemApi's Gson. The
 * class literal is enough because the target has no type parameters.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.myinfo.VersionUpdate;
import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class VersionUpdateParser implements JsonParser2 {
	final AppSystemApi owner;

	VersionUpdateParser(final AppSystemApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, VersionUpdate.class);
	}
}
