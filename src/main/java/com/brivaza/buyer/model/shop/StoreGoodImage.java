/*
 * Holds a single image address for newly listed store goods.
 */
package com.brivaza.buyer.model.shop;

/**
 * 店铺上新商品图片
 */
public class StoreGoodImage {

	private String uri;// 图片地址

	public String getUri() {
		return uri;
	}
}
