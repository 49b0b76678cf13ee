/*
 * Wraps a count and a list of Goods; getList returns a new empty list when none is stored, so
 * callers can iterate without a null check.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsV2
{
	private int count;

	private List<Goods> list;

	public int getCount()
	{
		return count;
	}

	public List<Goods> getList()
	{
		return list == null ? new ArrayList<Goods>(): list;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setList(List<Goods> list)
	{
		this.list = list;
	}
}
