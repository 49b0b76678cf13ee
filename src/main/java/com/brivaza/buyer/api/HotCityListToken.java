/*
 * Captures the List of City type for HotCityListParser.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.City;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class HotCityListToken extends TypeToken<List<City>> {

	HotCityListToken() {
	}
}
