package com.brivaza.buyer.api;

import com.brivaza.buyer.model.cloudcard_info.CloudSet;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * Reads the card-details payload into a CloudSet, using the owning CloudCardApi's gson instance.
 */
final class CloudSetParser implements JsonParser2 {

	CloudSetParser(CloudCardApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return api.gson.fromJson(data, CloudSet.class);
	}

	private final CloudCardApi api;
}
