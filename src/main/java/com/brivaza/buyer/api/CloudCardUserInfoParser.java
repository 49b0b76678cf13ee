package com.brivaza.buyer.api;

import com.brivaza.buyer.model.cloudcard_info.CloudCardUserInfo;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * Reads a card user's detail payload into a CloudCardUserInfo, using the gson of the CloudCardApi
 * that created it.
 */
final class CloudCardUserInfoParser implements JsonParser2 {

	CloudCardUserInfoParser(CloudCardApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return api.gson.fromJson(data, CloudCardUserInfo.class);
	}

	private final CloudCardApi api;
}
