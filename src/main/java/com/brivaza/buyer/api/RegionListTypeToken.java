/*
 * Carries ArrayList<Region> as a full generic type, so Gson creates Region elements for the list.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.GoodsCategoryData.Region;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class RegionListTypeToken extends TypeToken<ArrayList<Region>> {
	RegionListTypeToken(final RegionListParser owner) {
		super();
	}
}
