/*
 * Wraps a total count and a list of shop entries, each a ShopInfo.Shop carrying a shop's name,
 * logo, address, distance, prices, counts, credit, score, state and recommended goods. getList and
 * getRecommendGoods return a fresh empty list when nothing is stored, while every other getter
 * returns its field unchanged. Most price and count values are strings, so callers parse them
 * themselves and must expect null.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

public class ShopInfo
{
	private int count;

	/**
	 * Inside ShopInfo the name Shop means the nested ShopInfo.Shop, which shadows the top-level
	 * Shop class of the same package.
	 */
	private List<ShopInfo.Shop> list;

	public int getCount()
	{
		return count;
	}

	public List<ShopInfo.Shop> getList()
	{
		// The fallback list is created on every call and not stored, so anything added to it is
		// lost; use setList to keep a list.
		return list == null ? new ArrayList<ShopInfo.Shop>(): list;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void setList(List<ShopInfo.Shop> list)
	{
		this.list = list;
	}

	public static class Shop
	{
		final ShopInfo shopInfo;

		private String avgPrice;

		private String followCount;

		private String goodsCount;

		private String hotSalesCount;

		/**
		 * Kept as a string and exposed only through isBaoXiao, which turns it into a boolean.
		 */
		private String isBaoXiao;

		private String mainBusiness;

		private String minPrice;

		private String newGoodsCount;

		private List<Goods> recommendGoods;

		private int state;

		private String stateMsg;

		private String storeAddress;

		/**
		 * storeCredit is an int and storeCreditIcon a separate string; nothing in this class
		 * derives the icon from the credit.
		 */
		private int storeCredit;

		private String storeCreditIcon;

		private String storeDistance;

		private int storeId;

		private String storeLogo;

		private String storeName;

		private float storeScore;

		private String storeUrl;

		public Shop(ShopInfo shopInfo)
		{
			this.shopInfo = shopInfo;
		}

		public String getAvgPrice()
		{
			return avgPrice;
		}

		public String getFollowCount()
		{
			return followCount;
		}

		public String getGoodsCount()
		{
			return goodsCount;
		}

		public String getHotSalesCount()
		{
			return hotSalesCount;
		}

		public String getMainBusiness()
		{
			return mainBusiness;
		}

		public String getMinPrice()
		{
			return minPrice;
		}

		public String getNewGoodsCount()
		{
			return newGoodsCount;
		}

		public List<Goods> getRecommendGoods()
		{
			// Same per-call empty fallback as getList, so a null recommendGoods reads as no goods
			// and the returned list is not stored.
			return recommendGoods == null ? new ArrayList<Goods>(): recommendGoods;
		}

		public int getState()
		{
			return state;
		}

		public String getStateMsg()
		{
			return stateMsg;
		}

		public String getStoreAddress()
		{
			return storeAddress;
		}

		public int getStoreCredit()
		{
			return storeCredit;
		}

		public String getStoreCreditIcon()
		{
			return storeCreditIcon;
		}

		public String getStoreDistance()
		{
			return storeDistance;
		}

		public int getStoreId()
		{
			return storeId;
		}

		public String getStoreLogo()
		{
			return storeLogo;
		}

		public String getStoreName()
		{
			return storeName;
		}

		public float getStoreScore()
		{
			return storeScore;
		}

		public String getStoreUrl()
		{
			return storeUrl;
		}

		public boolean isBaoXiao()
		{
			// True only for exactly "1"; null, "0" or any other text such as "true" give false,
			// and the null case does not throw because equals is called on the literal.
			return "1".equals(isBaoXiao);
		}

		public void setAvgPrice(String avgPrice)
		{
			this.avgPrice = avgPrice;
		}

		public void setFollowCount(String followCount)
		{
			this.followCount = followCount;
		}

		public void setGoodsCount(String goodsCount)
		{
			this.goodsCount = goodsCount;
		}

		public void setHotSalesCount(String hotSalesCount)
		{
			this.hotSalesCount = hotSalesCount;
		}

		public void setMainBusiness(String mainBusiness)
		{
			this.mainBusiness = mainBusiness;
		}

		public void setMinPrice(String minPrice)
		{
			this.minPrice = minPrice;
		}

		public void setNewGoodsCount(String newGoodsCount)
		{
			this.newGoodsCount = newGoodsCount;
		}

		public void setRecommendGoods(List<Goods> recommendGoods)
		{
			this.recommendGoods = recommendGoods;
		}

		public void setState(int state)
		{
			this.state = state;
		}

		public void setStateMsg(String stateMsg)
		{
			this.stateMsg = stateMsg;
		}

		public void setStoreAddress(String storeAddress)
		{
			this.storeAddress = storeAddress;
		}

		public void setStoreCredit(int storeCredit)
		{
			this.storeCredit = storeCredit;
		}

		public void setStoreCreditIcon(String storeCreditIcon)
		{
			this.storeCreditIcon = storeCreditIcon;
		}

		public void setStoreDistance(String storeDistance)
		{
			this.storeDistance = storeDistance;
		}

		public void setStoreId(int storeId)
		{
			this.storeId = storeId;
		}

		public void setStoreLogo(String storeLogo)
		{
			this.storeLogo = storeLogo;
		}

		public void setStoreName(String storeName)
		{
			this.storeName = storeName;
		}

		public void setStoreScore(float storeScore)
		{
			this.storeScore = storeScore;
		}

		public void setStoreUrl(String storeUrl)
		{
			this.storeUrl = storeUrl;
		}

	}
}
