/*
 * Gson model of one try-sale category from HomeData's shimai list. It holds an image, a numeric
 * id, a name, a cate URL and a nested GoodsFilter from cateKeyArr, and matches
 * CharacteristicMarkets except that it has a URL instead of a market id.
 */
package com.brivaza.buyer.model.home;

import com.brivaza.buyer.model.market.GoodsFilter;
import com.google.gson.annotations.SerializedName;

/**
 * 试卖点实体类
 */
public class TrySale {
	@SerializedName("cateImage")
	private String cateImage;
	@SerializedName("cateId")
	private int cateId;
	@SerializedName("cateName")
	private String cateName;
	@SerializedName("cateUrl")
	private String cateUrl;
	
	@SerializedName("cateKeyArr")
	private GoodsFilter cateKeyArr;

	/**
	 * @return the cate_image
	 */
	public String getCateImage() {
		return cateImage;
	}

	/**
	 * @return the cate_id
	 */
	public int getCateId() {
		return cateId;
	}

	/**
	 * @return the cate_name
	 */
	public String getCateName() {
		return cateName;
	}

	/**
	 * @return the cate_url
	 */
	public String getCateUrl() {
		return cateUrl;
	}

	public GoodsFilter getCateKeyArr() {
		return cateKeyArr;
	}

	

	
}
