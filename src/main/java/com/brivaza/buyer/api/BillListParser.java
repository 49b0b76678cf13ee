/*
 * Decodes the bill-list reply into a BillList with a new Gson instance and the Type from
 * BillListToken, for CreditCardApi.getBillList.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

final class BillListParser implements JsonParser2 {

	BillListParser(CreditCardApi api) {
		this.api = api;
	}

	@Override
	public final Object parse(JsonElement data) {
		Type type = new BillListToken().getType();
		return (BillList) new Gson().fromJson(data, type);
	}

	private final CreditCardApi api;
}
