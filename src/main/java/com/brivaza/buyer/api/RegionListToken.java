/*
 * Captures the ArrayList of the nested GoodsCategoryData.Region type, which RegionListParser3
 * gives to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class RegionListToken extends TypeToken<ArrayList<GoodsCategoryData.Region>> {

	RegionListToken() {
	}
}
