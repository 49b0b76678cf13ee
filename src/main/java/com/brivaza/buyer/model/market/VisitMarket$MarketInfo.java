package com.brivaza.buyer.model.market;

/**
 * Counts default to 0, so a fresh instance, as handed out by VisitMarket, reports zeros.
 */
public class VisitMarket$MarketInfo
{
	private int market_count = 0;

	private int city_market_count = 0;

	private int visit_market_num = 0;

	private int city_visit_market_num = 0;

	public int getCityMarketCount()
	{
		return city_market_count;
	}

	public int getCityVisitMarketNum()
	{
		return city_visit_market_num;
	}

	public int getMarketCount()
	{
		return market_count;
	}

	public int getVisitMarketNum()
	{
		return visit_market_num;
	}
}
