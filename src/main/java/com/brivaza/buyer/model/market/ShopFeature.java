package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

/**
 * Shop profile texts. Several fields bind to different JSON keys, such as pricePositioning and
 * businessProfile.
 */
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

	@SerializedName("pricePositioning")
	private String pricePositions;

	@SerializedName("businessProfile")
	private String profile;

	@SerializedName("salesModel")
	private String salesModel;

	@SerializedName("targetPopulation")
	private String targetPopulation;

	/**
	 * Public and not null-guarded, so it can be null when the key is absent.
	 */
	@SerializedName("certification")
	public ShopFeature$Certification certification;

	/**
	 * Every string getter maps null and the literal "null" to "" before returning.
	 */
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
}
