/*
 * Maps the response JSON onto OrderCount by passing Gson the class directly. A plain class needs
 * no TypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.order.OrderCount;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class OrderCountParser implements JsonParser2 {

	final OrderApi api;

	OrderCountParser(OrderApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		OrderCount count = api.gson.fromJson(data, OrderCount.class);
		return count;
	}
}
