/*
 * TypeToken that fixes ShopDetailV2 as the target type. ShopDetailParser creates one on each parse
 * call and passes getType() to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopDetailV2;
import com.google.gson.reflect.TypeToken;

/**
 * 店铺详情的TypeToken
 * @ClassName: ShopDetailType
 * @Description: 店铺详情的TypeToken
 */
final class ShopDetailType extends TypeToken<ShopDetailV2> {
	final ShopDetailParser parser;

	ShopDetailType(ShopDetailParser parser) {
		this.parser = parser;
	}
}
