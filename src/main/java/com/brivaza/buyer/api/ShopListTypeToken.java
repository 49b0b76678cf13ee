/*
 * A TypeToken subclass whose getType() keeps the ArrayList<ShopInfo.Shop> element type for Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ShopListTypeToken extends TypeToken<ArrayList<ShopInfo.Shop>> {

	final ShopListParser parser;

	ShopListTypeToken( ShopListParser parser) {
		super();

		this.parser = parser;
	}
}
