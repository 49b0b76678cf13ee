/*
 * Captures GoodsList as a Gson type for StoreGoodsListParser when it parses store goods listings.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.Goods.GoodsList;
import com.google.gson.reflect.TypeToken;

/**
 * Goods对应的json
 * 
 */
final class GoodsListTypeToken extends TypeToken<GoodsList> {
	GoodsListTypeToken(final StoreGoodsListParser owner) {
		super();
	}
}
