/*
 * Deserializes one order's JSON into an Order with OrderApi's Gson instance. It uses the class
 * directly, with no TypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.order.Order;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class OrderParser implements JsonParser2 {

	final OrderApi api;

	OrderParser(OrderApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Order order = api.gson.fromJson(data, Order.class);
		return order;
	}
}
