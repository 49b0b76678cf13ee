/*
 * Store archive data: basic store information, service flags, and three nested parts. authAll
 * holds the certification flags, entity describes the physical stall certification and enterprise
 * the business certification. entity and enterprise each carry a list of ImagAndDesc pictures with
 * captions. Unlike MarketDetail, no getter here replaces a null list or object with an empty one.
 * Callers must therefore check authAll, entity, enterprise and both picture lists for null before
 * use.
 */
package com.brivaza.buyer.model.market;

import java.util.List;

/**
 * 店铺档案 (/store/storeArchive)
 */
public class ShopArchives {

	private String storeName;
	private String streetAddr;// 地址
	private String storeLogo;
	private String creditInfo;// 信用图标
	private String tel;
	private String dealIn;// 主营
	private String addTime;// 开店时间
	private String goodsCount;
	private String storeDesc;
	/**
	 * An int flag here, whereas MarketDetail keeps isBaoXiao as the string "1", so compare
	 * numerically.
	 */
	private int isBaoXiao;// 担保
	/**
	 * The deposit is text and is not parsed anywhere in this class.
	 */
	private String cautionMoney;// 保证金
	private int realShot;// 实拍
	private int returnGoodsStatus;// 48小时退货
	/**
	 * getAuthAll returns this unchecked, so it may be null.
	 */
	private ShopArchives.AuthAll authAll;
	private ShopArchives.Entity entity;
	private ShopArchives.Enterprise enterprise;

	public String getStoreName() {
		return storeName;
	}

	public String getStreetAddr() {
		return streetAddr;
	}

	public String getStoreLogo() {
		return storeLogo;
	}

	public String getCreditInfo() {
		return creditInfo;
	}

	public String getTel() {
		return tel;
	}

	public String getDealIn() {
		return dealIn;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public String getStoreDesc() {
		return storeDesc;
	}

	public int getIsBaoXiao() {
		return isBaoXiao;
	}

	public String getCautionMoney() {
		return cautionMoney;
	}

	public int getRealShot() {
		return realShot;
	}

	public int getReturnGoodsStatus() {
		return returnGoodsStatus;
	}

	public ShopArchives.AuthAll getAuthAll() {
		return authAll;
	}

	public ShopArchives.Entity getEntity() {
		return entity;
	}

	public ShopArchives.Enterprise getEnterprise() {
		return enterprise;
	}

	/**
	 * 认证状态, 1 为已认证
	 */
	public static class AuthAll {

		/**
		 * The class note defines only 1 as certified, so test each flag with == 1.
		 */
		private int isEntity;// 实体认证
		private int isEnterprise;// 企业认证
		private int isTimeShipping;// 按时发货
		private int isBehalfof;// 代发货

		public int getIsEntity() {
			return isEntity;
		}

		public int getIsEnterprise() {
			return isEnterprise;
		}

		public int getIsTimeShipping() {
			return isTimeShipping;
		}

		public int getIsBehalfof() {
			return isBehalfof;
		}
	}

	/**
	 * 实体认证
	 */
	public static class Entity {

		private String entBunkName;// 档口名称
		private String time;// 使用期限
		private String entType;// 类型
		private String entAddr;// 地址
		private String entArea;// 面积
		private String entName;// 业主
		/**
		 * The stall's proof pictures, returned as is and possibly null.
		 */
		private List<ShopArchives.ImagAndDesc> entityPicArr;

		public String getEntBunkName() {
			return entBunkName;
		}

		public String getTime() {
			return time;
		}

		public String getEntType() {
			return entType;
		}

		public String getEntAddr() {
			return entAddr;
		}

		public String getEntArea() {
			return entArea;
		}

		public String getEntName() {
			return entName;
		}

		public List<ShopArchives.ImagAndDesc> getEntityPicArr() {
			return entityPicArr;
		}
	}

	/**
	 * 企业认证
	 */
	public static class Enterprise {

		private String entName;// 企业名称
		private String legalName;// 法人
		/**
		 * This period is a free string, like time in Entity, and neither is parsed into a date.
		 */
		private String time;// 营业期限
		private String entLicense;// 营业执照
		private String entType;// 企业类型
		private String entTreasury;// 注册资本
		private String entScope;// 经营范围
		private String entAddress;// 注册地址
		/**
		 * The business proof pictures, which may be null just like entityPicArr.
		 */
		private List<ShopArchives.ImagAndDesc> enterPicArr;

		public String getEntName() {
			return entName;
		}

		public String getLegalName() {
			return legalName;
		}

		public String getTime() {
			return time;
		}

		public String getEntLicense() {
			return entLicense;
		}

		public String getEntType() {
			return entType;
		}

		public String getEntTreasury() {
			return entTreasury;
		}

		public String getEntScope() {
			return entScope;
		}

		public String getEntAddress() {
			return entAddress;
		}

		public List<ShopArchives.ImagAndDesc> getEnterPicArr() {
			return enterPicArr;
		}
	}

	/**
	 * 认证图片及说明
	 */
	public static class ImagAndDesc {

		/**
		 * Each instance pairs one picture with its caption, and neither field is checked for null.
		 */
		private String pic;
		private String desc;

		public String getPic() {
			return pic;
		}

		public String getDesc() {
			return desc;
		}
	}
}
