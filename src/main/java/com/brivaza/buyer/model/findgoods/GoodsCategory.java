package com.brivaza.buyer.model.findgoods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

//新款（GoodsCategory）
public class GoodsCategory implements Serializable{
	
	@SerializedName("cate_id")
	private int cateId;
	@SerializedName("cate_image")
	private String cateImage;
	@SerializedName("cate_name")
	private String cateName;
	@SerializedName("cates_info")
	private ArrayList<GoodsCategory$CategoryData> catesInfo;
	@SerializedName("goods_count")
	private String goodsCount;
	@SerializedName("new_goods_count")
	private String newGoodsCount;
	
	public int getCateId() {
		return cateId;
	}

	public String getCateImage() {
		return cateImage;
	}

	public String getCateName() {
		return cateName;
	}

	public ArrayList<GoodsCategory$CategoryData> getCatesInfo() {
		return catesInfo;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public String getNewGoodsCount() {
		return newGoodsCount;
	}
}
