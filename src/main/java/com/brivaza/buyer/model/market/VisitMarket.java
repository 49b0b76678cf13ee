/*
 * Holds a market visit response: a MarketInfo block of counters and a list of Market entries. Both
 * getters hand back a fresh default when the field is null, so callers never see null but cannot
 * keep data through that default. Each Market plugs into Followable with its id as the follow item
 * id, 3 as the follow type, and an int follow flag where only 1 counts as followed.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;
import com.brivaza.buyer.model.Followable;
import com.google.gson.annotations.SerializedName;

public class VisitMarket
{
	private VisitMarket.MarketInfo market_info = null;

	private List<VisitMarket.Market> market_lists = null;

	public VisitMarket.MarketInfo getMarketInfo()
	{
		return market_info == null ? new VisitMarket.MarketInfo() : market_info;
	}

	public List<VisitMarket.Market> getMarketList()
	{
		// The empty fallback is rebuilt on every call and never stored, so additions to it are
		// lost.
		return market_lists == null ? new ArrayList<VisitMarket.Market>(0) : market_lists;
	}

	public static class Market extends Followable
	{
		private String category_cate;

		private String distance;

		@SerializedName("follow")
		private int followed;

		private int id;

		private String image;

		private int impression_depth_count;

		private String name;

		private int new_goods;

		private double price;

		private int views_rank;

		private int visit_market_num;

		public String getCategoryCate()
		{
			return category_cate;
		}

		public String getDistance()
		{
			return distance;
		}

		@Override
		public int getFollowItemId()
		{
			return id;
		}

		@Override
		public int getFollowType()
		{
			return 3;
		}

		public int getFollowed()
		{
			return followed;
		}

		public int getId()
		{
			return id;
		}

		public String getImage()
		{
			return image;
		}

		public int getImpressionDepthCount()
		{
			return impression_depth_count;
		}

		@Override
		public boolean getIsFollowed()
		{
			return followed == 1;
		}

		public String getName()
		{
			return name;
		}

		public int getNewGoods()
		{
			return new_goods;
		}

		public double getPrice()
		{
			return price;
		}

		public int getViewsRank()
		{
			return views_rank;
		}

		public int getVisitMarketNum()
		{
			return visit_market_num;
		}

		/**
		 * Unlike setIsFollowed, this stores any int, e.g. 2, which getIsFollowed then reports as
		 * not followed.
		 */
		public void setFollowed(int followed)
		{
			this.followed = followed;
		}

		@Override
		public void setIsFollowed(boolean isFollowed)
		{
			followed = isFollowed ? 1 : 0;
		}
	}

	public static class MarketInfo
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
}
