/*
 * Holds one goods entry from the shopping-cart interface, namely the goods id, number,
 * description, quantity text and price, along with the id, name and promotion text of its shop,
 * all read and written through plain accessors.
 */
package com.brivaza.buyer.model.shopcar;

/**
 * Price and quantity description are kept as text, so callers must parse them before doing
 * arithmetic; goodsId and shopId are primitive ints and read 0 when never set.
 */
public class ShopCarGoodsList {
	/**
	 * 购物车接口商品
	 */
	/* 商品ID */
	private int goodsId;

	/* 商品编号 */
	private String goodsNo;

	/* 商品描述 */
	private String goodsInfo;

	/*商品数量描述*/
	private String goodsCountInfo;
	/* 商品价格 */
	private String goodsPrice;

	/* 商品所属店ID */
	private int shopId;

	/* 商品所属店名称 */
	private String shopName;

	/* 店铺活动信息 */
	private String shopActive;

	public String getGoodsCountInfo() {
		return goodsCountInfo;
	}

	public int getGoodsId() {
		return goodsId;
	}


	public String getGoodsInfo() {
		return goodsInfo;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getShopActive() {
		return shopActive;
	}

	public int getShopId() {
		return shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setGoodsCountInfo(String goodsCountInfo) {
		this.goodsCountInfo = goodsCountInfo;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsInfo(String goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setShopActive(String shopActive) {
		this.shopActive = shopActive;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

}
