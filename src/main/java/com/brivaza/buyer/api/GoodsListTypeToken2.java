/*
 * A TypeToken subclass whose getType() keeps the full ArrayList<Goods> type, which the erased
 * class ArrayList alone would lose.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.Goods;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class GoodsListTypeToken2 extends TypeToken<ArrayList<Goods>> {

	final GoodsListParser parser;

	GoodsListTypeToken2( GoodsListParser parser) {
		super();

		this.parser = parser;
	}
}
