/*
 * Logs the drop-cart response under the data tag, then returns it as raw JSON text for the
 * callback to interpret.
 */
package com.brivaza.buyer.api;

import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

final class DropCartParser implements JsonParser2
{
	final ShopCarApi api;

	@Override
	public Object parse(JsonElement json)
	{
		LogUtils.info("data","gagawg:"+json.toString());
		return json.toString();
	}

	DropCartParser(ShopCarApi shopCarApi)
	{
		super();
		api = shopCarApi;
	}
}
