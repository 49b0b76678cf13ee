/*
 * Keeps the generic type ArrayList<HotShotModel> for Gson, which a plain class literal would lose.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.HotShotModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class HotShotListTypeToken extends TypeToken<ArrayList<HotShotModel>> {
	HotShotListTypeToken(final HotShotListParser owner) {
		super();
	}
}
