package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

/**
 * Market overview. Getters never return null.
 */
public class VisitMarket
{
	private VisitMarket$MarketInfo market_info = null;

	private List<VisitMarket$Market> market_lists = null;

	public VisitMarket$MarketInfo getMarketInfo()
	{
		// Returns a new all-zero MarketInfo when absent, without storing it.
		return market_info == null ? new VisitMarket$MarketInfo() : market_info;
	}

	public List<VisitMarket$Market> getMarketList()
	{
		// Returns a new empty list when absent, so additions to it are lost.
		return market_lists == null ? new ArrayList<VisitMarket$Market>(0) : market_lists;
	}
}
