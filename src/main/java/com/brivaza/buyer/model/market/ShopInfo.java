package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of shops with its total count.
 */
public class ShopInfo
{
	private int count;

	private List<ShopInfo$Shop> list;

	public int getCount()
	{
		return count;
	}

	/**
	 * Returns a new empty list when absent; items added to it are not stored.
	 */
	public List<ShopInfo$Shop> getList()
	{
		return list == null ? new ArrayList<ShopInfo$Shop>(): list;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setList(List<ShopInfo$Shop> list)
	{
		this.list = list;
	}
}
