/*
 * A TypeToken subclass giving Gson the full ArrayList<Order> type for list deserialization.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.order.Order;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class OrderListTypeToken extends TypeToken<ArrayList<Order>> {

	final OrderListParser parser;

	OrderListTypeToken( OrderListParser parser) {
		super();

		this.parser = parser;
	}
}
