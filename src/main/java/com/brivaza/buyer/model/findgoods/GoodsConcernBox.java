/*
 * Plain goods model for the follow flow, with setters for every field. The text fields start as
 * empty strings, so they are not null unless set to null. follow is 1 when followed and 0
 * otherwise, converted to a boolean by getIsFollowed and setIsFollowed.
 */
package com.brivaza.buyer.model.findgoods;

import com.brivaza.buyer.model.Followable;

// 中标宝
@Deprecated
public class GoodsConcernBox extends Followable {

	private String address = "";
	// 是否被收藏
	private int follow;
	// 被收藏次数
	private String follow_count = "";
	// 新款ID
	private int id;
	// 图片
	private String image = "";
	// 起订量
	private String min_buy_num = "";
	// 名称
	private String name = "";
	// 价格
	private String price = "";

	public String getAddress() {
		return address;
	}

	public int getFollow() {
		return follow;
	}
	
	@Override
	public int getFollowItemId() {
		// Uses the goods id as the item id for follow requests.
		return this.getId();
	}

	@Override
	public int getFollowType() {
		// Same follow type code that findgoods.Goods reports.
		return 1;
	}

	public String getFollow_count() {
		return follow_count;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	@Override
	public boolean getIsFollowed() {
		// Only 1 counts as followed; any other value reads as not followed.
		return follow == 1 ? true : false;
	}

	public String getMin_buy_num() {
		return min_buy_num;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setFollow_count(String follow_count) {
		this.follow_count = follow_count;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	@Override
	public void setIsFollowed(boolean isFollowed) {
		// Stores 1 or 0, overwriting whatever setFollow stored.
		this.follow = isFollowed ? 1 : 0;
	}

	public void setMin_buy_num(String min_buy_num) {
		this.min_buy_num = min_buy_num;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
