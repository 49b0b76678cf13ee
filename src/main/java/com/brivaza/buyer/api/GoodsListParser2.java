/*
 * Reads the store goods-list response from ShopApi.getShopGoods into a ShopGoodsV2 object, using
 * the ShopApi's Gson and the GoodsListType token.
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.net.JsonParser2;
import com.google.gson.JsonElement;

/**
 * 商品列表数据解析器
 * @ClassName: GoodsListParser2
 * @Description: 商品列表数据解析
 */
final class GoodsListParser2 implements JsonParser2 {
	final ShopApi api;

	GoodsListParser2(ShopApi api) {
		this.api = api;
	}

	@Override
	public Object parse(JsonElement element) {
		return api.gson.fromJson(element,new GoodsListType(this).getType());
	}

}
