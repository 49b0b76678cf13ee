/*
 * Carries a list of shop summaries plus a count string, each ShopList exposing store identity,
 * credit rating, address, distance, flags and per-shop figures through plain getters and setters.
 * Numeric measures are split between doubles and Strings, so unset doubles read 0.0 while unset
 * Strings read null. ShopList is a non-static inner class, so creating one directly needs an
 * enclosing ShopListData instance.
 */
package com.brivaza.buyer.model.shop;

import java.util.List;

public class ShopListData {

	/**
	 * Held as text and set independently of list, so it need not equal the list's size.
	 */
	private String count;

	private List<ShopList> list;

	public String getCount() {
		return count;
	}

	/**
	 * Returns the held list itself, or null when none was set; changes made through it change this
	 * object.
	 */
	public List<ShopList> getList() {
		return list;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * Keeps the caller's list by reference rather than copying it.
	 */
	public void setList(List<ShopList> list) {
		this.list = list;
	}

	public class ShopList {

		/**
		 * Starts with a capital letter; its setter assigns it without this because the parameter
		 * name differs in case.
		 */
		private String BaoXiaoDays;

		/**
		 * A count kept as text, unlike the int follower count in search results.
		 */
		private String followCount;

		/** 平均爆款数 */
		private double avgBx;
		/** 货品总数 */
		private String goodsCount;

		/** 毛利率 */
		private double avgMl;

		/** 店铺主营 **/
		private String mainBusiness;

		/** 平均价格 */
		private String avgPrice;

		/** 新款数量 */
		private String newGoodsCount;
		/** 综合评分 */
		private double avgZg;

		/** 是否包邮,0:不包邮,1:包邮 */
		private String isBaoYou;

		/** 是否包销,0:不包销,1:包销 */
		private String isBaoXiao;

		/** 综合毛利率 */
		private double ml;

		/**
		 * Kept apart from avgBx; nothing here derives one from the other, and the same holds for
		 * ml and avgMl, zg and avgZg.
		 */
		private double bx;

		/** 综合爆值 */

		private double zg;

		/** 商家地址 */
		private String storeAddress;
		/** 商家信誉 */
		private String storeCredit;

		private String storeCreditIcon;
		/**
		 * 信誉等级分
		 */
		private String storeCreditNum;
		/**
		 * 信誉等级 3星
		 */
		private String storeCreditType;
		/** 距离 */
		private String storeDistance;

		/** 商家id */
		private int storeId;
		/** 店铺logo */
		private String storeLogo;
		/**
		 * 商家名称
		 */
		private String storeName;

		/**
		 * Text, separate from the double scores above.
		 */
		private String storeScore;

		/** 商品图片集合 */
		private List<StoreGoodImage> store_newGoodsImages;

		/**
		 * Plain double; 0.0 both for a real zero and for a missing value.
		 */
		public double getAvgBx() {
			return avgBx;
		}

		public double getAvgMl() {
			return avgMl;
		}

		public String getAvgPrice() {
			return avgPrice;
		}

		public double getAvgZg() {
			return avgZg;
		}

		public String getBaoXiaoDays() {
			return BaoXiaoDays;
		}

		public double getBx() {
			return bx;
		}

		public String getFollowCount() {
			return followCount;
		}

		public String getGoodsCount() {
			return goodsCount;
		}

		/**
		 * Returns the raw flag text, "0" or "1" per the field's note, so compare it as a string;
		 * null when absent.
		 */
		public String getIsBaoXiao() {
			return isBaoXiao;
		}

		/**
		 * Same text flag form as getIsBaoXiao.
		 */
		public String getIsBaoYou() {
			return isBaoYou;
		}

		public String getMainBusiness() {
			return mainBusiness;
		}

		public double getMl() {
			return ml;
		}

		public String getNewGoodsCount() {
			return newGoodsCount;
		}

		public String getStoreAddress() {
			return storeAddress;
		}

		public String getStoreCredit() {
			return storeCredit;
		}

		public String getStoreCreditIcon() {
			return storeCreditIcon;
		}

		public String getStoreCreditNum() {
			return storeCreditNum;
		}

		public String getStoreCreditType() {
			return storeCreditType;
		}

		public String getStoreDistance() {
			return storeDistance;
		}

		/**
		 * An unset id reads 0.
		 */
		public int getStoreId() {
			return storeId;
		}

		public String getStoreLogo() {
			return storeLogo;
		}

		public String getStoreName() {
			return storeName;
		}

		public String getStoreScore() {
			return storeScore;
		}

		/**
		 * May be null; returns the live list, not a copy.
		 */
		public List<StoreGoodImage> getStore_newGoodsImages() {
			return store_newGoodsImages;
		}

		public double getZg() {
			return zg;
		}

		public void setAvgBx(double avgBx) {
			this.avgBx = avgBx;
		}

		public void setAvgMl(double avgMl) {
			this.avgMl = avgMl;
		}

		public void setAvgPrice(String avgPrice) {
			this.avgPrice = avgPrice;
		}

		public void setAvgZg(double avgZg) {
			this.avgZg = avgZg;
		}

		public void setBaoXiaoDays(String baoXiaoDays) {
			BaoXiaoDays = baoXiaoDays;
		}

		public void setBx(double bx) {
			this.bx = bx;
		}

		public void setFollowCount(String followCount) {
			this.followCount = followCount;
		}

		public void setGoodsCount(String goodsCount) {
			this.goodsCount = goodsCount;
		}

		public void setIsBaoXiao(String isBaoXiao) {
			this.isBaoXiao = isBaoXiao;
		}

		public void setIsBaoYou(String isBaoYou) {
			this.isBaoYou = isBaoYou;
		}

		public void setMainBusiness(String mainBusiness) {
			this.mainBusiness = mainBusiness;
		}

		public void setMl(double ml) {
			this.ml = ml;
		}

		public void setNewGoodsCount(String newGoodsCount) {
			this.newGoodsCount = newGoodsCount;
		}

		public void setStoreAddress(String storeAddress) {
			this.storeAddress = storeAddress;
		}

		public void setStoreCredit(String storeCredit) {
			this.storeCredit = storeCredit;
		}

		public void setStoreCreditIcon(String storeCreditIcon) {
			this.storeCreditIcon = storeCreditIcon;
		}

		public void setStoreCreditNum(String storeCreditNum) {
			this.storeCreditNum = storeCreditNum;
		}

		public void setStoreCreditType(String storeCreditType) {
			this.storeCreditType = storeCreditType;
		}

		public void setStoreDistance(String storeDistance) {
			this.storeDistance = storeDistance;
		}

		public void setStoreId(int storeId) {
			this.storeId = storeId;
		}

		public void setStoreLogo(String storeLogo) {
			this.storeLogo = storeLogo;
		}

		public void setStoreName(String storeName) {
			this.storeName = storeName;
		}

		public void setStoreScore(String storeScore) {
			this.storeScore = storeScore;
		}

		/**
		 * Stores the given list by reference.
		 */
		public void setStore_newGoodsImages(List<StoreGoodImage> store_newGoodsImages) {
			this.store_newGoodsImages = store_newGoodsImages;
		}

		public void setZg(double zg) {
			this.zg = zg;
		}

	}

}
