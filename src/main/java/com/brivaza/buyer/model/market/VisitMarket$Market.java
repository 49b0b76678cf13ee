package com.brivaza.buyer.model.market;

import com.brivaza.buyer.model.Followable;
import com.google.gson.annotations.SerializedName;

/**
 * A market that can be followed. Fields bind by their snake_case names.
 */
public class VisitMarket$Market extends Followable
{
	private String category_cate;

	private String distance;

	@SerializedName("follow")
	private int followed;

	private int id;

	private String image;

	private int impression_depth_count;

	private String name;

	private int new_goods;

	private double price;

	private int views_rank;

	private int visit_market_num;

	public String getCategoryCate()
	{
		return category_cate;
	}

	public String getDistance()
	{
		return distance;
	}

	@Override
	public int getFollowItemId()
	{
		return id;
	}

	/**
	 * Type code 3 marks markets among the Followable types.
	 */
	@Override
	public int getFollowType()
	{
		return 3;
	}

	public int getFollowed()
	{
		return followed;
	}

	public int getId()
	{
		return id;
	}

	public String getImage()
	{
		return image;
	}

	public int getImpressionDepthCount()
	{
		return impression_depth_count;
	}

	@Override
	public boolean getIsFollowed()
	{
		// Only exactly 1 counts as followed.
		return followed == 1;
	}

	public String getName()
	{
		return name;
	}

	public int getNewGoods()
	{
		return new_goods;
	}

	public double getPrice()
	{
		return price;
	}

	public int getViewsRank()
	{
		return views_rank;
	}

	public int getVisitMarketNum()
	{
		return visit_market_num;
	}

	/**
	 * Takes any int, but only 1 later reads as followed.
	 */
	public void setFollowed(int followed)
	{
		this.followed = followed;
	}

	@Override
	public void setIsFollowed(boolean isFollowed)
	{
		// Writes 1 or 0, keeping getFollowed and getIsFollowed consistent.
		followed = isFollowed ? 1 : 0;
	}
}
