/*
 * Holds a hot city's numeric id and display name, which have getters only.
 */
package com.brivaza.buyer.model.market;

/**
 * 热门城市
 */
public class City {

	private int cityId;// 城市ID
	private String cityName;// 城市名称

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}
}
