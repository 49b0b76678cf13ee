/*
 * Captures the List of Dynamic type that DynamicListParser gives to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.dynamic.Dynamic;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class DynamicListToken extends TypeToken<List<Dynamic>> {

	DynamicListToken() {
	}
}
