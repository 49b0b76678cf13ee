package com.brivaza.buyer.model.myinfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Deprecated
public class SearchShop {
	
	private int count;
	
	@SerializedName("list")
	private ArrayList<SearchShop$Shop> shops;
	
	public int getCount() {
		return count;
	}
	
	/**
	 * Never returns null. A missing list is replaced once by an empty one, and later calls return
	 * that same instance.
	 */
	public ArrayList<SearchShop$Shop> getShops() {
		if (shops == null) shops = new ArrayList<SearchShop$Shop>();
		return shops;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
}
