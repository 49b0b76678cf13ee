/*
 * Returns the remind-order response's "result" field through getStringField, for remindOrder's
 * String callback.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class OrderRemindParser implements JsonParser2 {

	final OrderApi api;

	OrderRemindParser(OrderApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		return OrderApi.getStringField(data, "result");
	}
}
