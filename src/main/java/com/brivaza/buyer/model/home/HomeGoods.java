/*
 * Holds one goods entry for home listings: ids, name, image, price, location and flag fields, all
 * stored as strings. Gson's SerializedName binds the key "time" to addGoodsTime, which
 * getAddGoodsTime parses into a long. The isBaoXiao, isBaoYou and isSelfMarketing readers return
 * true only for the exact string "1". Raw string getters exist for isBaoXiao and isSelfMarketing
 * but not for isBaoYou.
 */
package com.brivaza.buyer.model.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeGoods implements Serializable {

	private static final long serialVersionUID = 1L;
	private String addressMarket;
	private String goodsDistance;
	private String goodsId;
	private String goodsImage;
	private String goodsName;
	private String goodsPrice;
	private String goodsAddress;
	/**
	 * Gson reads this field from the key "time", so renaming the Java field does not change which
	 * key fills it.
	 */
	@SerializedName("time")
	private String addGoodsTime;
	private String isSelfMarketing;
	private String isBaoXiao;
	private String isBaoYou;
	private String BaoXiaoDays;
	/**
	 * This field is separate from isSelfMarketing. isSelfMarketing() reads only the camelCase
	 * field, so a value stored here never affects it.
	 */
	private String is_self_marketing;
	private String followCount;
	private String limitNumber;
	private String city_store;

	/**
	 * Parses the string on each call. Null, empty or non-numeric text gives 0; for example "12345"
	 * gives 12345 and "abc" gives 0.
	 */
	public long getAddGoodsTime() {
		long result = 0;
		try {
			result = Long.parseLong(addGoodsTime);
		} catch (Exception e) {
		}
		return result;
	}

	public String getAddressMarket() {
		return addressMarket;
	}

	public String getBaoXiaoDays() {
		return BaoXiaoDays;
	}

	public String getCity_store() {
		return city_store;
	}

	public String getFollowCount() {
		return followCount;
	}

	public String getGoodsAddress() {
		return goodsAddress;
	}

	public String getGoodsDistance() {
		return goodsDistance;
	}

	public String getGoodsId() {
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

	public String getIsBaoXiao() {
		return isBaoXiao;
	}

	public String getIsSelfMarketing() {
		return isSelfMarketing;
	}

	public String getIs_self_marketing() {
		return is_self_marketing;
	}

	public String getLimitNumber() {
		return limitNumber;
	}

	/**
	 * Calls equals on the literal, so a null field gives false instead of throwing. Values such as
	 * "0", "true" or " 1" also give false.
	 */
	public boolean isBaoXiao() {
		return "1".equals(isBaoXiao);
	}

	public boolean isBaoYou() {
		return "1".equals(isBaoYou);
	}

	public boolean isSelfMarketing() {
		return "1".equals(isSelfMarketing);
	}

	/**
	 * Stores the long as its decimal string, so 42 becomes "42" and getAddGoodsTime returns 42
	 * again.
	 */
	public void setAddGoodsTime(long addGoodsTime) {
		this.addGoodsTime = String.valueOf(addGoodsTime);
	}

	public void setAddressMarket(String addressMarket) {
		this.addressMarket = addressMarket;
	}

	public void setBaoXiaoDays(String baoXiaoDays) {
		BaoXiaoDays = baoXiaoDays;
	}

	public void setCity_store(String city_store) {
		this.city_store = city_store;
	}

	public void setFollowCount(String followCount) {
		this.followCount = followCount;
	}

	public void setGoodsAddress(String goodsAddress) {
		this.goodsAddress = goodsAddress;
	}

	public void setGoodsDistance(String goodsDistance) {
		this.goodsDistance = goodsDistance;
	}

	public void setGoodsId(String goodsId) {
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

	public void setIsBaoXiao(String isBaoXiao) {
		this.isBaoXiao = isBaoXiao;
	}

	public void setIsBaoYou(String isBaoYou) {
		this.isBaoYou = isBaoYou;
	}

	public void setIsSelfMarketing(String isSelfMarketing) {
		this.isSelfMarketing = isSelfMarketing;
	}

	public void setIs_self_marketing(String is_self_marketing) {
		this.is_self_marketing = is_self_marketing;
	}

	public void setLimitNumber(String limitNumber) {
		this.limitNumber = limitNumber;
	}
}
