/*
 * Holds a page of shop search results: a total count and a list read from JSON key "list". Each
 * Shop maps short JSON keys onto descriptive fields and implements Followable, so follow code can
 * read and flip its state through the overridden methods.
 */
package com.brivaza.buyer.model.myinfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import com.brivaza.buyer.R;
import com.brivaza.buyer.model.Followable;

@Deprecated
public class SearchShop {
	
	private int count;
	
	@SerializedName("list")
	private ArrayList<SearchShop.Shop> shops;
	
	public int getCount() {
		return count;
	}
	
	/**
	 * A missing list is replaced with a stored empty one, so callers never get null and any items
	 * they add stay in this object.
	 */
	public ArrayList<SearchShop.Shop> getShops() {
		if (shops == null) shops = new ArrayList<SearchShop.Shop>();
		return shops;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	

	public static class Shop extends Followable {
	
		@SerializedName("price")
		private float avgPriceThisWeek;
		@SerializedName("mixNum")
		private int discountTerms;
		@SerializedName("follow")
		private int followed;
		@SerializedName("cateName")
		private String mainCategory;
		@SerializedName("new")
		private int newGoodsThisWeek;
		@SerializedName("avgCommentDiff")
		private float reputationDiff;
		@SerializedName("avgComment")
		private float reputationScore;
		@SerializedName("id")
		private int storeID;
		@SerializedName("name")
		private String storeName;
		@SerializedName("image")
		private String logo = "";
	
		public float getAvgPriceThisWeek() {
			return avgPriceThisWeek;
		}
	
		public int getDiscountTerms() {
			return discountTerms;
		}
	
		@Override
		public int getFollowItemId() {
			return storeID;
		}
	
		/**
		 * Every Shop reports the same type code, 2, while getFollowItemId supplies the store id.
		 */
		@Override
		public int getFollowType() {
			return 2;
		}
	
		public int getFollowed() {
			return followed;
		}
	
		/**
		 * followed is an int, and only 1 counts as followed. setIsFollowed writes back 1 or 0.
		 */
		@Override
		public boolean getIsFollowed() {
			return followed == 1;
		}
	
		public String getLogo() {
			if (logo == null) logo = "";
			return logo;
		}
	
		public String getMainCategory() {
			return mainCategory;
		}
	
		public int getNewGoodsThisWeek() {
			return newGoodsThisWeek;
		}
	
		public float getReputationDiff() {
			return reputationDiff;
		}
	
		/**
		 * Zero counts as a rise: diffs of 0.0 and 0.3 both give brivaza_red, while -0.5 gives
		 * textColor_normal_4. getReputationDiffSign uses the same test to pick its arrow.
		 */
		public int getReputationDiffColor() {
			return reputationDiff >= 0 ? R.color.brivaza_red : R.color.textColor_normal_4;
		}
	
		public String getReputationDiffSign() {
			return reputationDiff >= 0 ? "↑" : "↓";
		}
	
		public float getReputationScore() {
			return reputationScore;
		}
	
		public int getStoreID() {
			return storeID;
		}
	
		public String getStoreName() {
			return storeName;
		}
	
		@Override
		public void setIsFollowed(boolean isFollowed) {
			followed = (isFollowed ? 1 : 0);
		}
	}
}
