/*
 * Holds a shop's descriptive profile read from JSON, with every getter on ShopFeature itself
 * returning an empty string for null or the literal "null", so callers can display it directly.
 * Certification groups sales, rank, scale and history fields and is reached through the public
 * certification field, which stays null when that key is absent from the JSON.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

public class ShopFeature
{

	@SerializedName("commitment")
	private String commitment;

	@SerializedName("mainCategory")
	private String mainCategory;

	@SerializedName("mainMarket")
	private String mainMarket;

	@SerializedName("mainStyle")
	private String mainStyle;

	/**
	 * The JSON key pricePositioning fills this field, which getPricePositions returns as one
	 * cleaned string.
	 */
	@SerializedName("pricePositioning")
	private String pricePositions;

	@SerializedName("businessProfile")
	private String profile;

	@SerializedName("salesModel")
	private String salesModel;

	@SerializedName("targetPopulation")
	private String targetPopulation;

	/**
	 * Public and without a getter, so callers read it directly and must check it for null before
	 * calling its getters.
	 */
	@SerializedName("certification")
	public ShopFeature.Certification certification;

	public String getCommitment()
	{
		return commitment == null || commitment.equals("null") ? "" : commitment;
	}

	public String getMainCategory()
	{
		return mainCategory == null || mainCategory.equals("null") ? "" : mainCategory;
	}

	public String getMainMarket()
	{
		return mainMarket == null || mainMarket.equals("null") ? "" : mainMarket;
	}

	public String getMainStyle()
	{
		return mainStyle == null || mainStyle.equals("null") ? "" : mainStyle;
	}

	public String getPricePositions()
	{
		return pricePositions == null || pricePositions.equals("null") ? "" : pricePositions;
	}

	public String getProfile()
	{
		return profile == null || profile.equals("null") ? "" : profile;
	}

	public String getSalesModel()
	{
		return salesModel == null || salesModel.equals("null") ? "" : salesModel;
	}

	public String getTargetPopulation()
	{
		return targetPopulation == null || targetPopulation.equals("null") ? "" : targetPopulation;
	}

	public static class Certification
	{

		@SerializedName("annualSales")
		private String annualSales;

		@SerializedName("applicationURL")
		private String applicationURL;

		@SerializedName("history")
		private String history;

		@SerializedName("rank")
		private String rank;

		@SerializedName("scale")
		private String scale;

		/**
		 * annualSales, applicationURL and history are returned as stored and may be null, unlike
		 * rank and scale, which are cleaned to an empty string.
		 */
		public String getAnnualSales()
		{
			return annualSales;
		}

		public String getApplicationURL()
		{
			return applicationURL;
		}

		public String getHistory()
		{
			return history;
		}

		public String getRank()
		{
			return rank == null || rank.equals("null") ? "" : rank;
		}

		public String getScale()
		{
			return scale == null || scale.equals("null") ? "" : scale;
		}

	}

	public static class PricePosition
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
}
