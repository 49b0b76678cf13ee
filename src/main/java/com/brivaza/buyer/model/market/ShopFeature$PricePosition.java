package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

/**
 * Getters map null and the literal "null" to "".
 */
public class ShopFeature$PricePosition
{

	@SerializedName("")
	private String price;

	@SerializedName("")
	private String type;

	public String getPrice()
	{
		return price == null || price.equals("null") ? "" : price;
	}

	public String getType()
	{
		return type == null || type.equals("null") ? "" : type;
	}

}
