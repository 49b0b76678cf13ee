/*
 * Models a discounted goods item from the home data and can turn itself into a FootMarkModle
 * record. changeFootMarkModle copies the image, id, promotion price and address, and takes the
 * user id from the AccountManager singleton only when someone is logged in. Price getters add a ￥
 * sign in front of the stored strings for display, while the setters store bare values.
 */
package com.brivaza.buyer.model.home;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.FootMarkModle;
import com.google.gson.annotations.SerializedName;

/**
 * 促销实体类
 */
public class FlashSale {
	@SerializedName("deadline")
	private String deadline;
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
	@SerializedName("goodsPromotionPrice")
	private String goodsPromotionPrice;

	/**
	 * Copies the raw promotion price field rather than calling getGoodsPromotionPrice, so the
	 * record gets no ￥ sign. For a guest the user id is never set.
	 */
	public FootMarkModle changeFootMarkModle() {
		FootMarkModle model = new FootMarkModle();
		model.setImage(goodsImage);
		model.setId(goodsId);
		AccountManager am = AccountManager.getInstance();
		if (am.isLoggedIn()) {
			model.setUserId(am.getUser().getUid());
		}
		model.setPrice(goodsPromotionPrice);
		model.setAddress(goodsAddress);
		return model;
	}

	/**
	 * @return the deadline
	 */
	public String getDeadline() {
		return deadline;
	}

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
		// The sign is added on every call. A null price becomes "￥null", because string
		// concatenation turns null into the text null.
		return "￥" + goodsPrice;
	}

	/**
	 * @return the goods_promotion_price
	 */
	public String getGoodsPromotionPrice() {
		return "￥" + goodsPromotionPrice;
	}

	public void setGoodsAddress(String goodsAddress) {
		this.goodsAddress = goodsAddress;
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

	public void setGoodsPromotionPrice(String goodsPromotionPrice) {
		this.goodsPromotionPrice = goodsPromotionPrice;
	}

}
