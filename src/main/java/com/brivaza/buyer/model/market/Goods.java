/*
 * General goods bean shared by lists and details. Three constructors copy name, image, id and
 * price from other models, leaving the rest null or zero. Some counts arrive as strings and are
 * parsed on read with a fallback of 0, and the inner GoodsList wraps a goods list with a total
 * count.
 */
package com.brivaza.buyer.model.market;

import com.brivaza.buyer.model.FootMarkModle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通用商品Model<br>
 */
public class Goods implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String goodsName;// 商品名称
	private String goodsImage;// 商品主图
	private int goodsId;// 商品ID
	private String goodsPrice;// 商品价格
	private String addGoodsTime;// 商品上架时间
	private String isBaoYou;// 是否保邮
	private int BaoXiaoDays;// 几天包销
	private String isActivity;// 是否活动
	private String isBaoXiao;// 是否包销
	private String time;
	private String followCount;
	private String limitNumber;
	private String sales;// 商品销量
	private String goodsAddress;// 所在区域
	private String goodsDistance;// 前置门店距离

	/**
	 * 获取前置门店规格号
	 */
	private String goodsNumber;

	/** 所属地区 */
	private String addressDistrict;
	/** 所属市场 */
	private String addressMarket;

	public Goods() {
	}

	public Goods(FootMarkModle obj) {
		goodsName = obj.getName();
		goodsImage = obj.getImage();
		// Integer.parseInt throws NumberFormatException if the source id is null or not a plain
		// integer, such as "12a", so such a record cannot be converted.
		goodsId = Integer.parseInt(obj.getId());
		goodsPrice = obj.getPrice();
	}

	public Goods(MarketDetail.Goods obj) {
		goodsName = obj.getGoodsName();
		goodsImage = obj.getGoodsImage();
		goodsId = obj.getGoodsId();
		goodsPrice = obj.getGoodsPrice();
	}

	public Goods(GoodsDetailV2 obj) {
		goodsName = obj.getGoodsName();
		goodsImage = obj.getGoodsImage();
		goodsId = obj.getGoodsID();
		goodsPrice = obj.getGoodsPrice();
	}

	public String getAddGoodsTime() {
		return addGoodsTime;
	}

	public String getAddressDistrict() {
		return addressDistrict;
	}

	public String getAddressMarket() {
		return addressMarket;
	}

	public int getBaoXiaoDays() {
		return BaoXiaoDays;
	}

	public int getFollowCount() {
		// Parses the stored string on each call; "12" gives 12, while null, "" or "abc" fall into
		// the catch and give 0.
		try {
			return Integer.parseInt(followCount);
		} catch (Exception e) {
			return 0;
		}
	}

	public String getGoodsAddress() {
		return goodsAddress;
	}

	public String getGoodsDistance() {
		return goodsDistance;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * 获取前置门店规格号
	 */
	public String getGoodsNumber() {
		// Null or empty falls back to "-", so callers always get a non-empty string.
		if (goodsNumber == null || goodsNumber.length() == 0) {
			return "-";
		}
		return goodsNumber;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getIsActivity() {
		return isActivity;
	}

	public String getIsBaoXiao() {
		return isBaoXiao;
	}

	public String getIsBaoYou() {
		return isBaoYou;
	}

	/**
	 * Same parse-with-fallback as getFollowCount: null or non-numeric text gives 0. No setter
	 * exists, so a new Goods reads 0 here.
	 */
	public int getLimitNumber() {
		try {
			return Integer.parseInt(limitNumber);
		} catch (Exception e) {
			return 0;
		}

	}

	public String getSales() {
		return sales;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Boolean view of isBaoXiao: true only for exactly "1", while getIsBaoXiao returns the raw
	 * string.
	 */
	public boolean isBaoXiao() {
		return "1".equals(isBaoXiao);
	}

	public void setAddGoodsTime(String addGoodsTime) {
		this.addGoodsTime = addGoodsTime;
	}

	public void setBaoXiaoDays(int baoXiaoDays) {
		BaoXiaoDays = baoXiaoDays;
	}

	/**
	 * Stores the number as text, e.g. 5 becomes "5", so getFollowCount parses it back to the same
	 * value.
	 */
	public void setFollowCount(int followCount) {
		this.followCount = String.valueOf(followCount);
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setIsActivity(String isActivity) {
		this.isActivity = isActivity;
	}

	public void setIsBaoXiao(String isBaoXiao) {
		this.isBaoXiao = isBaoXiao;
	}

	public void setIsBaoYou(String isBaoYou) {
		this.isBaoYou = isBaoYou;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * count is filled separately from list, so it need not match list.size().
	 */
	public static class GoodsList {
		private int count;// 商品总数
		private ArrayList<Goods> list;// 商品

		public int getCount() {
			return count;
		}

		public ArrayList<Goods> getList() {
			return list;
		}
	}
}
