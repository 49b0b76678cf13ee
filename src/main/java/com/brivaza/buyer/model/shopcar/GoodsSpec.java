/*
 * Serializable spec row that Gson maps from JSON, pairing a spec1 colour name and spec2 size with
 * a spec id and a stock string. Getters expose every field, and setters exist for all fields
 * except colors and specId.
 */
package com.brivaza.buyer.model.shopcar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 规格——颜色尺码
 * 
 */
public class GoodsSpec implements Serializable {
	@SerializedName("colors")
	private ArrayList<String> colors;// 颜色尺码
	@SerializedName("goods_id")
	private int goodsId; // 商品id
	/**
	 * Has no SerializedName, so Gson matches it by the field name itself unless a naming policy is
	 * configured. Because the class is Serializable, it is kept when the object is serialized.
	 */
	private String spec_hint;// 提示框内容
	@SerializedName("spec_1")
	private String colorName; // 颜色名称
	@SerializedName("spec_2")
	private String goodsSize;// 可选尺码

	@SerializedName("spec_id")
	private String specId; // 商品规格id
	@SerializedName("stock")
	private String goodsCount;// 商品数量

	public String getColorName() {
		return colorName;
	}

	public ArrayList<String> getColors() {
		return colors;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public String getGoodsSize() {
		return goodsSize;
	}

	public String getSpecId() {
		return specId;
	}

	public String getSpec_hint() {
		return spec_hint;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsSize(String goodsSize) {
		this.goodsSize = goodsSize;
	}

	public void setSpec_hint(String spec_hint) {
		this.spec_hint = spec_hint;
	}

}
