/*
 * Logs the merge-carts response under the data tag and returns its raw JSON text;
 * ShopCarApi.mergeCarts attaches it to its request.
 */
package com.brivaza.buyer.api;

import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

 final class MergeCartsParser implements JsonParser2
{
	final ShopCarApi api;

	 MergeCartsParser(ShopCarApi shopCarApi)
	{
		api = shopCarApi;
	}

	@Override
	public Object parse(JsonElement json)
	{
		LogUtils.info("data", "json:" + json.toString());
		return  json.toString();
	}
}
