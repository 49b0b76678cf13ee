/*
 * Captures the ArrayList of GoodsCategoryData type, which CategoryListParser2 passes to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CategoryListToken extends TypeToken<ArrayList<GoodsCategoryData>> {

	CategoryListToken() {
	}
}
