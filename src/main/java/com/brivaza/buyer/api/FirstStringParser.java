/*
 * Yields the first element of a JSON array response as a String, by reparsing the Gson element's
 * text with org.json.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONException;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class FirstStringParser implements JsonParser2 {
	FirstStringParser(final FollowApi2 owner) {
		super();
	}

	private static String parseFirstString(final JsonElement poElement) {
		// This value is kept when parsing fails, so "[]" or a non-array gives "0", while
		// ["12","x"] gives "12".
		String lsResult = "0";
		try {
			lsResult = (String)(new JSONArray(poElement.toString())).get(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lsResult;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return parseFirstString(poElement);
	}
}
