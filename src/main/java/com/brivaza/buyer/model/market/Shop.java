/*
 * Holds one shop as read from JSON, with @SerializedName mapping server keys onto fields, and
 * plugs into the Followable contract by reporting storeID as the follow item id, 2 as the follow
 * type and the follow field as the followed state. Text getters turn both null and the literal
 * string "null" into an empty string, so views can show them without checks, while numeric fields
 * come back as stored. The nested InquireSummary holds the block read from the inquires key.
 */
package com.brivaza.buyer.model.market;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.Followable;
import com.brivaza.buyer.model.share.ShareData;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class Shop extends Followable
{
	private String address;

	@SerializedName("avg_price")
	private float avgPriceThisWeek;

	@SerializedName("store_views")
	private int browsing;

	@SerializedName("mix_num")
	private long discountTerms;

	/**
	 * Follow state is kept as an int: getIsFollowed treats only 1 as followed, so a value such as
	 * 2 reads as not followed, and setIsFollowed writes back 1 or 0.
	 */
	@SerializedName("follow")
	private int followed;

	@SerializedName("inquires")
	private Shop.InquireSummary inquireSummary;

	@SerializedName("store_logo")
	private String logo;

	@SerializedName("cate_name")
	private String mainCategory;

	@SerializedName("new")
	private int newGoodsThisWeek;

	@SerializedName("store_rank")
	private int ranking;

	@SerializedName("avg_comment_diff")
	private float reputationDiff;

	@SerializedName("avg_comment")
	private float reputationScore;

	@SerializedName("store_id")
	private int storeID;

	@SerializedName("store_name")
	private String storeName;

	private ShareData storeShare;

	public String getAddress()
	{
		return address == null || address.equals("null") ? "" : address;
	}

	public float getAvgPriceThisWeek()
	{
		return avgPriceThisWeek;
	}

	public int getBrowsing()
	{
		return browsing;
	}

	public long getDiscountTerms()
	{
		return discountTerms;
	}

	@Override
	public int getFollowItemId()
	{
		return storeID;
	}

	/**
	 * Type code 2 separates shops from ShopGood (1) and VisitMarket.Market (3).
	 */
	@Override
	public int getFollowType()
	{
		return 2;
	}

	public int getFollowed()
	{
		return followed;
	}

	public ShareData getGoodsShare()
	{
		return storeShare;
	}

	public Shop.InquireSummary getInquireSummary()
	{
		return inquireSummary;
	}

	@Override
	public boolean getIsFollowed()
	{
		return followed == 1;
	}

	public String getLogo()
	{
		return logo == null || logo.equals("null") ? "" : logo;
	}

	public String getMainCategory()
	{
		return mainCategory == null || mainCategory.equals("null") ? "" : mainCategory;
	}

	public int getNewGoodsThisWeek()
	{
		return newGoodsThisWeek;
	}

	public String getOwnerPortrait()
	{
		// The portrait address is built from storeID alone with a fixed small size, e.g. storeID
		// 42 puts 42 as the uid query value, so it changes only when storeID does.
		return "http://uc.market.example/avatar.php?uid=" + storeID + "&size=small";
	}

	public int getRanking()
	{
		return ranking;
	}

	public float getReputationDiff()
	{
		return reputationDiff;
	}

	public int getReputationDiffColor()
	{
		// Returns a color resource id: a diff of 0 or above, e.g. 0.0 or 1.5, picks brivaza_red,
		// and a negative one such as -0.3 picks textColor_normal_4.
		return reputationDiff >= 0 ? R.color.brivaza_red : R.color.textColor_normal_4;
	}

	public String getReputationDiffSign()
	{
		// Uses the same >= 0 test as getReputationDiffColor, so arrow and color always agree; a
		// diff of exactly zero shows as an up arrow.
		return reputationDiff >= 0 ? "↑" : "↓";
	}

	public float getReputationScore()
	{
		return reputationScore;
	}

	public int getStoreID()
	{
		return storeID;
	}

	public String getStoreName()
	{
		return storeName == null || storeName.equals("null") ? "" : storeName;
	}

	@Override
	public void setIsFollowed(boolean isFollowed)
	{
		followed = isFollowed ? 1 : 0;
	}

	public static class InquireSummary
	{
		private String announcement;

		private int sum;

		private int tid;

		public String getAnnouncement()
		{
			return announcement;
		}

		public int getSum()
		{
			return sum;
		}

		public int getTid()
		{
			return tid;
		}
	}
}
