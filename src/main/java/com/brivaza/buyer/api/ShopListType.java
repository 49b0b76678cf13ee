/*
 * TypeToken whose getType() gives ShopListData, which ShopListParser2 uses to tell Gson the target
 * type.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shop.ShopListData;
import com.google.gson.reflect.TypeToken;

final class ShopListType extends TypeToken<ShopListData>{
	final ShopListParser2 parser;

	ShopListType(ShopListParser2 parser) {
		this.parser = parser;
	}
}
