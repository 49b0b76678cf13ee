/*
 * Holds one floor's id, its name and its store count, with no setters.
 */
package com.brivaza.buyer.model.market;

/**
 * 市场楼层 (/market/floorInfo)
 */
public class FloorInfo {

	private int floorId;// 楼层ID
	private String floorName;// 楼层名称
	private int storeCount;// 店铺数

	public int getFloorId() {
		return floorId;
	}

	public String getFloorName() {
		return floorName;
	}

	public int getStoreCount() {
		return storeCount;
	}
}
