/*
 * Holds one floor read from JSON with its price and count stats, its goods and its shops; the
 * shops list uses the top-level Shop class and is filled from the store key.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VisitFloor
{
	@SerializedName("avg_price")
	private float avgPrice;

	@SerializedName("floor_id")
	private int floorID;

	@SerializedName("floor_name")
	private String floorName;

	private ArrayList<FloorGoods> goods;

	@SerializedName("market_classify")
	private String mainCategory;

	/**
	 * Read through getNewStyle, which follows the JSON key new_style rather than the field name.
	 */
	@SerializedName("new_style")
	private int newGoods;

	@SerializedName("store_count")
	private int shopCount;

	@SerializedName("store")
	private ArrayList<Shop> shops;

	public boolean isShow = false;

	public float getAvgPrice()
	{
		return avgPrice;
	}

	public int getFloorID()
	{
		return floorID;
	}

	public String getFloorName()
	{
		return floorName;
	}

	public ArrayList<FloorGoods> getGoods()
	{
		return goods;
	}

	public String getMainCategory()
	{
		return mainCategory;
	}

	public int getNewStyle()
	{
		return newGoods;
	}

	public int getShopCount()
	{
		return shopCount;
	}

	public ArrayList<Shop> getShops()
	{
		return shops;
	}

	public void setGoods(ArrayList<FloorGoods> goods)
	{
		this.goods = goods;
	}

	public void setShops(ArrayList<Shop> shops)
	{
		this.shops = shops;
		// Only this setter swaps null for an empty list; a floor deserialized without a store key
		// still returns null from getShops.
		if (this.shops == null)
		{
			this.shops = new ArrayList<Shop>();
		}
	}
}
