/*
 * TypeToken whose getType() yields ShopImpression for the Gson deserialization in
 * ShopImpressionParser.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.ShopImpression;
import com.google.gson.reflect.TypeToken;

final class ShopImpressionType extends TypeToken<ShopImpression> {
	final ShopImpressionParser parser;

	ShopImpressionType(ShopImpressionParser parser) {
		this.parser = parser;
	}

}
