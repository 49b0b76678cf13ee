/*
 * Captures the BillList Type that BillListParser hands to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.creditcard.BillList;
import com.google.gson.reflect.TypeToken;

final class BillListToken extends TypeToken<BillList> {

	BillListToken() {
	}
}
