/*
 * Models a recommended goods item and converts it to a FootMarkModle in the same way FlashSale
 * does, using the plain price. Counts such as followCount and limitNumber stay as the strings the
 * JSON gave.
 */
package com.brivaza.buyer.model.home;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.FootMarkModle;
import com.google.gson.annotations.SerializedName;

/**
 * 推荐商品实体类
 */
public class RecommendGoods {
	@SerializedName("followCount")
	private String followCount;
	@SerializedName("goodsAddress")
	private String goodsAddress;
	@SerializedName("goodsId")
	private String goodsId;
	@SerializedName("goodsImage")
	private String goodsImage;
	@SerializedName("goodsName")
	private String goodsName;
	@SerializedName("goodsPrice")
	private String goodsPrice;
	@SerializedName("limitNumber")
	private String limitNumber;

	public FootMarkModle changeFootMarkModle() {
		FootMarkModle model = new FootMarkModle();
		model.setImage(goodsImage);
		model.setId(goodsId);
		AccountManager am = AccountManager.getInstance();
		if(am.isLoggedIn()){
			model.setUserId(am.getUser().getUid());
		}
		// Copies the raw goodsPrice, so the record holds the bare number without the ￥ that
		// getGoodsPrice adds.
		model.setPrice(goodsPrice);
		model.setAddress(goodsAddress);
		return model;
	}

	/**
	 * @return the follow_count
	 */
	public String getFollowCount() {
		return followCount;
	}

	/**
	 * @return the goods_address
	 */
	public String getGoodsAddress() {
		return goodsAddress;
	}

	/**
	 * @return the goods_id
	 */
	public String getGoodsId() {
		return goodsId;
	}

	/**
	 * @return the goods_image
	 */
	public String getGoodsImage() {
		return goodsImage;
	}

	/**
	 * @return the goods_name
	 */
	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * @return the goods_price
	 */
	public String getGoodsPrice() {
		return "￥" + goodsPrice;
	}

	public String getLimitNumber() {
		return limitNumber;
	}

	public String getNumAndAddress(){
		// Joins the minimum order count, the text 件起批, a bar and the address. For example,
		// limitNumber "10" and address "Yiwu" give "10件起批|Yiwu".
		return limitNumber+"件起批|"+goodsAddress;
	}
}
