package com.brivaza.buyer.model.market;

import java.util.ArrayList;

/**
 * count is read as given and is never checked against the size of list.
 */
public class Goods$GoodsList {
	private int count;// 商品总数
	private ArrayList<Goods> list;// 商品

	public int getCount() {
		return count;
	}

	public ArrayList<Goods> getList() {
		return list;
	}
}
