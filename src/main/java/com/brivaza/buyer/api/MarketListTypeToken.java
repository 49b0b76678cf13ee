/*
 * A TypeToken subclass whose getType() gives Gson the full ArrayList<MarketInfo.Market> type,
 * including its element class.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.MarketInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MarketListTypeToken extends TypeToken<ArrayList<MarketInfo.Market>> {

	final MarketListParser parser;

	MarketListTypeToken( MarketListParser parser) {
		super();

		this.parser = parser;
	}
}
