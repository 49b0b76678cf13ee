/*
 * Market detail page data: the market's identity, score and counts, plus recommended goods and
 * nearby stores in the nested Goods and Store classes. getGoodsList and getStoreList never return
 * null, because a missing list yields a fresh empty ArrayList that callers can iterate directly.
 * Within this class, marketId is the only field that can be changed after construction.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场详情 (/market/indexV2)
 */
public class MarketDetail {

	private int marketId;
	private String marketLogo;
	private String marketName;
	private int followCount;// 关注人数
	/**
	 * A float score, while the store scores nested below are floats as well, and the counts are
	 * ints.
	 */
	private float marketScore;// 市场评分
	private int impressionCount;// 印象数
	private String mainBusiness;// 主营
	private String marketAddress;
	private boolean isFollowed;
	private String marketDistance;
	private List<MarketDetail.Goods> goodsList;// 推荐商品
	private List<MarketDetail.Store> storeList;// 附近门店

	public int getMarketId() {
		return marketId;
	}

	public void setMarketId(int marketId) {
		this.marketId = marketId;
	}

	public String getMarketLogo() {
		return marketLogo;
	}

	public String getMarketName() {
		return marketName;
	}

	public int getFollowCount() {
		return followCount;
	}

	public float getMarketScore() {
		return marketScore;
	}

	public int getImpressionCount() {
		return impressionCount;
	}

	public String getMainBusiness() {
		return mainBusiness;
	}

	public String getMarketAddress() {
		return marketAddress;
	}

	public boolean getIsFollowed() {
		return isFollowed;
	}

	public String getMarketDistance() {
		return marketDistance;
	}

	public List<MarketDetail.Goods> getGoodsList() {
		// The empty list is new on each call and is never stored, so anything added to it is lost.
		if (goodsList == null) {
			return new ArrayList<MarketDetail.Goods>();
		}
		return goodsList;
	}

	public List<MarketDetail.Store> getStoreList() {
		// Same fallback as getGoodsList: each call with a null storeList returns a new, unsaved
		// empty list.
		if (storeList == null) {
			return new ArrayList<MarketDetail.Store>();
		}
		return storeList;
	}

	/**
	 * 推荐商品
	 */
	public static class Goods {

		private int goodsId;
		private String goodsImage;
		private String goodsName;
		private String goodsPrice;
		private int followCount;
		/**
		 * The minimum batch quantity is a string, so parse it before comparing it with a number.
		 */
		private String limitNumber;// 起批数量
		/**
		 * Raw text flag, read through isBaoXiao(), which turns it into a boolean.
		 */
		private String isBaoXiao;// 是否包销

		public int getGoodsId() {
			return goodsId;
		}

		public String getGoodsImage() {
			return goodsImage;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public String getGoodsPrice() {
			return goodsPrice;
		}

		public int getFollowCount() {
			return followCount;
		}

		public String getLimitNumber() {
			return limitNumber;
		}

		/**
		 * Only the string "1" is true.
		 */
		public boolean isBaoXiao() {
			return "1".equals(isBaoXiao);
		}
	}

	/**
	 * 附近门店
	 */
	public static class Store {

		private int storeId;
		private String storeName;
		private float storeScore;
		private String mainBusiness;
		private String storeLogo;
		private String storeCredit;
		private String storeCreditIcon;
		/**
		 * The average price is a float here, unlike goodsPrice in Goods, which is a string.
		 */
		private float avgPrice;
		private int goodsCount;
		private int newGoodsCount;
		private int followCount;
		/**
		 * Same raw text flag as in Goods, exposed as a boolean by isBaoXiao().
		 */
		private String isBaoXiao;// 是否包销

		public int getStoreId() {
			return storeId;
		}

		public String getStoreName() {
			return storeName;
		}

		public float getStoreScore() {
			return storeScore;
		}

		public String getMainBusiness() {
			return mainBusiness;
		}

		public String getStoreLogo() {
			return storeLogo;
		}

		public String getStoreCredit() {
			return storeCredit;
		}

		public String getStoreCreditIcon() {
			return storeCreditIcon;
		}

		public float getAvgPrice() {
			return avgPrice;
		}

		public int getGoodsCount() {
			return goodsCount;
		}

		public int getNewGoodsCount() {
			return newGoodsCount;
		}

		public int getFollowCount() {
			return followCount;
		}

		/**
		 * Only the string "1" is true.
		 */
		public boolean isBaoXiao() {
			return "1".equals(isBaoXiao);
		}
	}
}
