/*
 * Gson model of one featured market category on the home page. It holds an image, a numeric
 * category id, a name, a market id kept as a string, and a nested GoodsFilter read from
 * cateKeyArr.
 */
package com.brivaza.buyer.model.home;

import com.brivaza.buyer.model.market.GoodsFilter;
import com.google.gson.annotations.SerializedName;

/**
 * 特色市场实体类
 */
public class CharacteristicMarkets {
	@SerializedName("cateImage")
	private String cateImage;
	@SerializedName("cateId")
	private int cateId;
	@SerializedName("cateName")
	private String cateName;
	/**
	 * A String here, while HotMarket holds its marketId as an int.
	 */
	@SerializedName("marketId")
	private String marketId;
	@SerializedName("cateKeyArr")
	private GoodsFilter cateKeyArr ;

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
	 * @return the market_id
	 */
	public String getMarketId() {
		return marketId;
	}

	public GoodsFilter getCateKeyArr() {
		return cateKeyArr;
	}
	
	
}
