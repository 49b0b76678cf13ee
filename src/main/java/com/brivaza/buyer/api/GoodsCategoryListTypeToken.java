/*
 * Holds the generic type ArrayList<GoodsCategoryData>, so Gson fills the list with
 * GoodsCategoryData objects rather than generic maps.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * TypeToken
 * 
 */
final class GoodsCategoryListTypeToken extends TypeToken<ArrayList<GoodsCategoryData>> {
	GoodsCategoryListTypeToken(final GoodsCategoryListParser owner) {
		super();
	}
}
