/*
 * Holds a shop's contact details read from JSON; every text getter maps null or the literal "null"
 * to an empty string, and each nested Route carries a type and a description cleaned the same way.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopContact
{
	@SerializedName("storeAddress")
	private String address;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("zipCode")
	private String postcode;

	private String realName;

	/**
	 * Returned as-is by getRoutes, so it can be null when the routes key is absent; callers must
	 * check before iterating.
	 */
	private ArrayList<ShopContact.Route> routes;

	@SerializedName("telephone")
	private String telephone;

	@SerializedName("userName")
	private String userName;

	public String getAddress()
	{
		return address == null || address.equals("null") ? "" : address;
	}
	public String getMobile()
	{
		return mobile == null || mobile.equals("null") ? "" : mobile;
	}

	public String getPostcode()
	{
		return postcode == null || postcode.equals("null") ? "" : postcode;
	}

	public String getRealName()
	{
		return realName == null || realName.equals("null") ? "" : realName;
	}

	public ArrayList<ShopContact.Route> getRoutes()
	{
		return routes;
	}

	public String getTelephone()
	{
		return telephone == null || telephone.equals("null") ? "" : telephone;
	}

	public String getUserName()
	{
		return userName == null || userName.equals("null") ? "" : userName;
	}

	public static class Route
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
}
