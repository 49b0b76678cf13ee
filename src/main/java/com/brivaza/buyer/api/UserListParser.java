package com.brivaza.buyer.api;

import com.brivaza.buyer.model.cloudcard_info.UserList;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Reads a JSON array payload into an ArrayList of UserList; the TypeToken keeps the element type,
 * which a plain class literal would lose.
 */
final class UserListParser implements JsonParser2 {

	UserListParser(CloudCardApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return api.gson.fromJson(data, new TypeToken<ArrayList<UserList>>() {
		}.getType());
	}

	private final CloudCardApi api;
}
