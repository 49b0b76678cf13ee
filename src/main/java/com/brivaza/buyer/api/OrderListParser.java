/*
 * Deserializes the response JSON into an ArrayList of Order with OrderApi's Gson instance. The
 * generic list type comes from OrderListTypeToken.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.order.Order;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

import java.util.ArrayList;

final class OrderListParser implements JsonParser2 {

	final OrderApi api;

	OrderListParser(OrderApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		ArrayList<Order> list = api.gson.fromJson(data, new OrderListTypeToken(this).getType());
		return list;
	}
}
