package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

/**
 * Only rank and scale are normalised to ""; the other getters return raw values.
 */
public class ShopFeature$Certification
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
	 * Returns the raw value, which may be null or the text "null".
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
