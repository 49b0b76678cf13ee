/*
 * Gson model of one hot market on the home page, read-only after parsing. marketId is an int, so a
 * missing key leaves it at 0.
 */
package com.brivaza.buyer.model.home;

import com.google.gson.annotations.SerializedName;

/**
 * 热点市场实体类
 */
public class HotMarket {
	@SerializedName("marketImage")
	private String marketImage;

	@SerializedName("marketDescription")
	private String marketDescription;

	@SerializedName("marketId")
	private int marketId;
	
	@SerializedName("marketName")
	private String marketName;
	
	
	/**
	 * @return the market_description
	 */
	public String getMarketDescription() {
		return marketDescription;
	}

	/**
	 * @return the market_id
	 */
	public int getMarketId() {
		return marketId;
	}

	/**
	 * @return the market_image
	 */
	public String getMarketImage() {
		return marketImage;
	}

	/**
	 * @return the market_name
	 */
	public String getMarketName() {
		return marketName;
	}
}
