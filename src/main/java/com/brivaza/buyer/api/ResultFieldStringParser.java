package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * Reads the payload's "result" field as text; used by the cloud-store request managers for
 * actions that answer only with a result.
 */
public final class ResultFieldStringParser implements JsonParser2 {

	@Override
	public Object parse(JsonElement data) {
		return BaseApi.getStringField(data, "result");
	}
}
