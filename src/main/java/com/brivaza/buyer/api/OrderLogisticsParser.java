/*
 * Maps the logistics response JSON onto an OrderLogistics object with OrderApi's Gson instance. It
 * passes the class literal, since no generic type is involved.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.order.OrderLogistics;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class OrderLogisticsParser implements JsonParser2 {

	final OrderApi api;

	OrderLogisticsParser(OrderApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		OrderLogistics logistics = api.gson.fromJson(data, OrderLogistics.class);
		return logistics;
	}
}
