/*
 * TypeToken whose getType() gives ShopGoodsV2 for GoodsListParser2's call to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopGoodsV2;
import com.google.gson.reflect.TypeToken;

final class GoodsListType extends TypeToken<ShopGoodsV2> {
	final GoodsListParser2 parser;

	GoodsListType(GoodsListParser2 parser) {
		this.parser = parser;
	}

}
