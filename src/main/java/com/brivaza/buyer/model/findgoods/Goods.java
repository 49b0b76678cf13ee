/*
 * Gson-mapped goods item that plugs into the Followable follow flow. Its follow state is an int
 * where 1 means followed, and getIsFollowed and setIsFollowed translate it to and from a boolean.
 * index has no JSON name and starts at 0, for callers to set.
 */
package com.brivaza.buyer.model.findgoods;

import com.brivaza.buyer.model.Followable;
import com.google.gson.annotations.SerializedName;

//收藏新款（Goods）
@Deprecated
public class Goods extends Followable{

	@SerializedName("address")
	private String address;
	@SerializedName("comment_avg_score")
	private String commentAvgScore;
	@SerializedName("comment_diff")
	private float commentDiff;
	@SerializedName("follow")
	private int follow;
	@SerializedName("follow_count")
	private int followCount;
	@SerializedName("id")
	private int id;
	@SerializedName("image")
	private String image;//图片拼接地址
	@SerializedName("lower_limit")
	private String lowerLimit;//起批
	@SerializedName("name")
	private String name;
	@SerializedName("price")
	private String price;

	@SerializedName("store_id")
	private int storeId;
	@SerializedName("store_name")
	private String storeName;

	private int index = 0;

	public String getAddress() {
		return address;
	}

	public String getCommentAvgScore() {
		return commentAvgScore;
	}

	public float getCommentDiff() {
		return commentDiff;
	}

	public int getFollow() {
		return follow;
	}

	public int getFollowCount() {
		return followCount;
	}
	
	@Override
	public int getFollowItemId() {
		return this.id;
	}

	@Override
	public int getFollowType() {
		// Same follow type code that GoodsConcernBox reports.
		return 1;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public boolean getIsFollowed() {
		// Any value other than 1, including 0 or an unset field, counts as not followed.
		return follow == 1 ? true : false;
	}
	
	public String getLowerLimit() {
		return lowerLimit;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public int getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
	@Override
	public void setIsFollowed(boolean isFollowed) {
		// Writes back 1 or 0, so the field stays within the values getIsFollowed expects.
		this.follow = isFollowed ? 1 : 0 ;
	}
}
