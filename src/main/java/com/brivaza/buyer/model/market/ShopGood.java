/*
 * Holds one goods entry read from JSON and plugs into Followable with goodsID as the follow item
 * id and 1 as the follow type. Follow state is kept as a string, so getIsFollowed is true only for
 * exactly "1", and setIsFollowed writes "1" or "0".
 */
package com.brivaza.buyer.model.market;

import com.brivaza.buyer.model.Followable;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class ShopGood extends Followable
{
	@SerializedName("add_time")
	private long dateline;

	@SerializedName("mix_num")
	private long discountTerms;

	@SerializedName("follow_count")
	private int favoriteNum;

	@SerializedName("follow")
	private String favorited;

	@SerializedName("goods_id")
	private int goodsID;

	@SerializedName("goods_name")
	private String goodsName;

	@SerializedName("default_image")
	private String imageURL;

	/**
	 * Not filled from a renamed key; within this class only setListPosition writes it.
	 */
	private int listPosition;

	private float maxPrice;

	private float minPrice;

	/**
	 * The price arrives as one string under the price key and getPriceRange returns it unparsed.
	 */
	@SerializedName("price")
	private String priceRange;

	public long getDateline()
	{
		return dateline;
	}

	public long getDiscountTerms()
	{
		return discountTerms;
	}

	public int getFavoriteNum()
	{
		return favoriteNum;
	}

	public String getFavorited()
	{
		return favorited;
	}

	@Override
	public int getFollowItemId()
	{
		return goodsID;
	}

	@Override
	public int getFollowType()
	{
		return 1;
	}

	public int getGoodsID()
	{
		return goodsID;
	}

	public String getGoodsName()
	{
		return goodsName;
	}

	public String getImageURL()
	{
		return imageURL;
	}

	@Override
	public boolean getIsFollowed()
	{
		// Calling equals on the literal makes a null favorited give false instead of throwing.
		return "1".equals(favorited);
	}

	public int getListPosition()
	{
		return listPosition;
	}

	public float getMaxPrice()
	{
		return maxPrice;
	}

	public float getMinPrice()
	{
		return minPrice;
	}

	public String getPriceRange()
	{
		return priceRange;
	}

	@Override
	public void setIsFollowed(boolean isFollowed)
	{
		favorited = isFollowed ? "1" : "0";
	}

	public void setListPosition(int listPosition)
	{
		this.listPosition = listPosition;
	}
}
