/*
 * Describes one followed entry that Gson fills from JSON through the serialized names and ORMLite
 * stores in the e_track table, with an optional TrackInfo row of change figures linked by its id.
 * Most counts and amounts are kept as strings, and several getters turn an empty string into "0"
 * so callers can show a number without checking. The follow flag is an int, and the Followable
 * overrides expose it, the numeric id and belong through the shared follow methods. Rows are keyed
 * locally by the generated tid and kept unique per combination of belong, userId and id.
 */
package com.brivaza.buyer.model.track;

import com.brivaza.buyer.model.Followable;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@Deprecated
@DatabaseTable(tableName = "e_track")
public class Track extends Followable{
	
	@DatabaseField
	private String name = "";
	@DatabaseField
	private String image = "";
	@DatabaseField
	private String price = "";
	@SerializedName(value = "new")
	@DatabaseField
	private String newStyle = "";
	@SerializedName(value = "new_goods_count")
	@DatabaseField
	private String newStyleWeek = "";
	/**
	 * Not a database field, so it is only filled from JSON; a row read back from the table keeps
	 * the initial "" and getVisiting then reports "0".
	 */
	private String visiting = "";
	@SerializedName("follow_count")
	@DatabaseField
	private String attention = "";
	/**
	 * Stored as 1 for followed; getIsFollowed tests for exactly 1, so 0 or any other value reads
	 * as not followed.
	 */
	@DatabaseField
	private int follow = 0;
	@SerializedName("lower_limit")
	@DatabaseField
	private String lowerLimit = "";
	@DatabaseField
	private String address = "";
	@DatabaseField
	private String distance = "";
	@SerializedName("store_count")
	@DatabaseField
	private String settledStoreCount = "";
	@DatabaseField
	private String time = "";
	/**
	 * Only TrackInfo's id is stored in this row; foreignAutoCreate inserts an unsaved TrackInfo
	 * when this Track is created, and foreignAutoRefresh loads it back when the Track is queried.
	 */
	@SerializedName("track_info")
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, foreignColumnName = "id")
	private TrackInfo changeInfo = null;
	@DatabaseField(generatedId = true)
	private int tid;
	/**
	 * belong, userId and id together must be unique, so one item can be stored once per user and
	 * per belong value; inserting the same combination again fails in the database.
	 */
	@DatabaseField(uniqueCombo = true)
	private int belong;
	@DatabaseField(uniqueCombo = true)
	private String userId = "";
	@DatabaseField(uniqueCombo = true)
	private String id = "";
	
	public String getAddress() {
		return address;
	}
	public String getAttention() {
		// An empty string means no value and is shown as "0"; the field must not be null, since
		// equals is called on it.
		return (attention.equals("")) ? "0" : attention;
	}
	public int getBelong() {
		return belong;
	}
	public TrackInfo getChangeInfo() {
		return changeInfo;
	}
	public String getDistance() {
		return distance;
	}
	public int getFollow() {
		return follow;
	}
	@Override
	public int getFollowItemId() {
		// Turns the string id into the number Followable needs: "" gives 0 and "123" gives 123,
		// while a non-numeric id throws NumberFormatException.
		return getId().equals("")?0:Integer.parseInt(getId());
	}
	@Override
	public int getFollowType() {
		// belong doubles as the follow type.
		return getBelong();
	}
	public String getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	@Override
	public boolean getIsFollowed() {
		return follow == 1;
	}
	public String getLowerLimit() {
		return (lowerLimit.equals("")) ? "0" : lowerLimit;
	}
	public String getName() {
		return name;
	}
	public String getNewStyle() {
		return (newStyle.equals("")) ? "0" : newStyle;
	}
	/**
	 * Unlike the neighbouring count getters, returns the raw value, so an absent count comes back
	 * as "".
	 */
	public String getNewStyleWeek() {
		return newStyleWeek;
	}
	public String getPrice() {
		return (price.equals("")) ? "0" : price;
	}
	
	public String getSettledStoreCount() {
		return settledStoreCount.equals("")?"0":settledStoreCount;
	}
	public int getTid() {
		return tid;
	}
	public String getTime() {
		return time;
	}
	public String getUserId() {
		return userId;
	}
	public String getVisiting() {
		return (visiting.equals("")) ? "0" : visiting;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAttention(String attention) {
		this.attention = attention;
	}
	public void setBelong(int belong) {
		this.belong = belong;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setFollow(int follow) {
		this.follow = follow;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	@Override
	public void setIsFollowed(boolean isFollowed) {
		// Maps true to 1 and false to 0, the values getIsFollowed reads.
		follow = isFollowed==true?1:0;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNewStyle(String newStyle) {
		this.newStyle = newStyle;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setVisiting(String visiting) {
		this.visiting = visiting;
	}

	/**
	 * 关注变化信息
	 *
	 */
	@DatabaseTable(tableName = "e_trackinfo")
	public static class TrackInfo {
		@DatabaseField
		private boolean showFlag = false;
		@SerializedName(value = "change_item")
		@DatabaseField
		private int changeItemCount = 0;
		@SerializedName(value="price_diff")
		@DatabaseField
		private String priceChange = "";
		@SerializedName(value="new_goods_diff")
		@DatabaseField
		private String newStyleChange = "";
		@SerializedName(value="stock_diff")
		@DatabaseField
		private String stockChange = "";
		@SerializedName(value="comments_diff")
		@DatabaseField
		private String evaluateChange = "";
		@SerializedName(value="follow_diff")
		@DatabaseField
		private String attentionChange = "";
		@SerializedName(value="lower_limit_diff")
		@DatabaseField
		private String lowerLimitChange = "";
		@SerializedName(value="address_diff")
		@DatabaseField
		private String addressChange = "";
		/**
		 * Generated key; the changeInfo column of Track refers to this id.
		 */
		@DatabaseField(generatedId = true)
		private int id;
		public String getAddressChange() {
			return addressChange;
		}
		public String getAttentionChange() {
			return attentionChange;
		}
		public int getChangeItemCount() {
			return changeItemCount;
		}
		public String getEvaluateChange() {
			return evaluateChange;
		}
		public int getId() {
			return id;
		}
		public String getLowerLimitChange() {
			return lowerLimitChange;
		}
		public String getNewStyleChange() {
			return newStyleChange;
		}
		public String getPriceChange() {
			return priceChange;
		}
		public String getStockChange() {
			return stockChange;
		}
		public boolean isShowFlag() {
			return showFlag;
		}
		public void setShowFlag(boolean showFlag) {
			this.showFlag = showFlag;
		}
	}
	
}
