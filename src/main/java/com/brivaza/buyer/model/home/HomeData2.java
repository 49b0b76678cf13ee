/*
 * Wraps a list of HomeGoods with count, member and store numbers, all stored as strings. Only
 * count is also read back as a number.
 */
package com.brivaza.buyer.model.home;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeData2 implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * count is stored as a string, so setCount takes a String while getCount returns an int.
	 */
	private String count;
	private ArrayList<HomeGoods> list;
	private String memberNum;
	private String storeNum;
	
	/**
	 * Parses the stored string on every call. A null, non-numeric or out-of-int-range value gives
	 * 0; for example "12" gives 12 and "12a" gives 0.
	 */
	public int getCount() {
		int result = 0;
		try {
			result = Integer.parseInt(count);
		} catch (Exception e) {}
		return result;
	}

	public ArrayList<HomeGoods> getList() {
		return list;
	}

	public String getMemberNum() {
		return memberNum;
	}

	public String getStoreNum() {
		return storeNum;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setList(ArrayList<HomeGoods> list) {
		this.list = list;
	}

	public void setMemberNum(String memberNum) {
		this.memberNum = memberNum;
	}

	public void setStoreNum(String storeNum) {
		this.storeNum = storeNum;
	}
	
}
