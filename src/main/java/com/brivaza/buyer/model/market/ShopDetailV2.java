/*
 * Store detail page data: store identity, counts, the goods list, hotlines and integrity service
 * flags. The counts have mixed types, since goodsCount is a string while goodsListCount and
 * newGoodsCount are ints. No getter guards against null, so the lists and integrityServiceInfo
 * must be checked before use.
 */
package com.brivaza.buyer.model.market;

import java.util.List;

/**
 * 店铺详情(新版) (/store/indexV2)
 */
public class ShopDetailV2 {

	private int storeId;
	private String storeName;
	private String storeLogo;
	private String storeAddress;
	private String storeUrl;// 店铺网址
	private String storeCreditIcon;// 信用图标
	/**
	 * Only the value 3 has a meaning in this class, so test the state with == 3.
	 */
	private int state;// 店铺状态, 3 为装修中
	private int followCount;// 收藏数
	private String evalGoodAvg;// 评价
	/**
	 * This count is text, while goodsListCount below is an int; parse it before comparing the two.
	 */
	private String goodsCount;// 商品数
	private int goodsListCount;// 商品列表总数
	private int newGoodsCount;// 近7天上新
	/**
	 * The unqualified Goods is a top-level type, not MarketDetail.Goods, because a nested class is
	 * not in scope here without an import.
	 */
	private List<Goods> goodsList;
	private List<ShopDetailV2.StoreTel> storeTel;// 店铺热线
	private ShopDetailV2.IntegrityServiceInfo integrityServiceInfo;// 诚信服务

	public int getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getStoreLogo() {
		return storeLogo;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public String getStoreCreditIcon() {
		return storeCreditIcon;
	}

	public int getState() {
		return state;
	}

	public int getFollowCount() {
		return followCount;
	}

	public String getEvalGoodAvg() {
		return evalGoodAvg;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public int getGoodsListCount() {
		return goodsListCount;
	}

	public int getNewGoodsCount() {
		return newGoodsCount;
	}

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public List<ShopDetailV2.StoreTel> getStoreTel() {
		return storeTel;
	}

	public ShopDetailV2.IntegrityServiceInfo getIntegrityServiceInfo() {
		return integrityServiceInfo;
	}

	/**
	 * 店铺热线
	 */
	public static class StoreTel {

		private String name;
		private String tel;

		public String getName() {
			return name;
		}

		public String getTel() {
			return tel;
		}
	}

	/**
	 * 诚信服务, 1 为已开通
	 */
	public static class IntegrityServiceInfo {

		/**
		 * An int flag here, unlike the string isBaoXiao in MarketDetail, and 1 means the service
		 * is enabled.
		 */
		private int isBaoXiao;// 试卖
		private int isIntegrity;// 诚信
		private int isEnterprise;// 企业认证
		private int isDropShip;// 代发
		private int isEntity;// 实体认证
		private int baoxiaoDays;// 试卖天数

		public int getIsBaoXiao() {
			return isBaoXiao;
		}

		public int getIsIntegrity() {
			return isIntegrity;
		}

		public int getIsEnterprise() {
			return isEnterprise;
		}

		public int getIsDropShip() {
			return isDropShip;
		}

		public int getIsEntity() {
			return isEntity;
		}

		public int getBaoxiaoDays() {
			return baoxiaoDays;
		}
	}
}
