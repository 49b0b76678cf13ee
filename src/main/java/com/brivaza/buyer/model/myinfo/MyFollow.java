package com.brivaza.buyer.model.myinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * goodsList holds com.brivaza.buyer.model.market.Goods, not the Goods class in this package. The
 * full name is required because both classes share the simple name.
 */
public class MyFollow implements Serializable {

	private static final long serialVersionUID = 1L;


	private int goodsCount;
	private ArrayList<com.brivaza.buyer.model.market.Goods> goodsList;
	private int marketCount;
	private int storeCount;
	
	public int getGoodsCount() {
		return goodsCount;
	}
	public ArrayList<com.brivaza.buyer.model.market.Goods> getGoodsList() {
		return goodsList;
	}
	public int getMarketCount() {
		return marketCount;
	}
	public int getStoreCount() {
		return storeCount;
	}
	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}
	public void setGoodsList(ArrayList<com.brivaza.buyer.model.market.Goods> goodsList) {
		this.goodsList = goodsList;
	}
	public void setMarketCount(int marketCount) {
		this.marketCount = marketCount;
	}
	public void setStoreCount(int storeCount) {
		this.storeCount = storeCount;
	}
	
	
}
