package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

/**
 * A single route entry. Both getters map null and the literal "null" to "".
 */
public class ShopContact$Route
{
	@SerializedName("des")
	private String des;

	@SerializedName("type")
	private String type;

	public String getDes()
	{
		return des == null || des.equals("null") ? "" : des;
	}

	public String getType()
	{
		return type == null || type.equals("null") ? "" : type;
	}

}
