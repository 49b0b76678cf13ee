/*
 * Gson TypeToken whose getType() returns AddShopImpression, because the subclass fixes that type
 * argument when it is compiled.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.AddShopImpression;
import com.google.gson.reflect.TypeToken;

final class AddShopImpressionType extends TypeToken<AddShopImpression> {
	final AddShopImpressionParser parser;

	AddShopImpressionType(AddShopImpressionParser parser) {
		this.parser = parser;
	}
}
