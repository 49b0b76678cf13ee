/*
 * Holds one consultation: an inquiry and its reply, with the user id and portrait on each side,
 * the entity asked about, a duration, a type and the two times. The @SerializedName annotations
 * let Gson map server keys such as gsid, inquire_user_id or portrait onto these field names. Both
 * times are stored as seconds and are turned into relative text only when the matching Str getter
 * is called.
 */
package com.brivaza.buyer.model.message;

import com.brivaza.lib.util.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 咨询详情
 */
public class ConsultDetail {
	/**
	 * Every field starts at 0 or an empty string. Gson builds the object through the implicit
	 * no-arg constructor, so a response that omits a key leaves that default in place rather than
	 * null.
	 */
	private int rid = 0;
	@SerializedName("gsid")
	private int entityId = 0;
	/**
	 * Read from inquire_user_id and reply_user_id, so buyerId and sellerId hold the inquiring and
	 * replying users' ids as strings.
	 */
	@SerializedName("inquire_user_id")
	private String buyerId = "";
	@SerializedName("reply_user_id")
	private String sellerId = "";

	private String inquireType = "";
	private String replyType = "";
	private long inquireTime = 0;
	private long replyTime = 0;
	private String inquireContent = "";
	private String replyContent = "";
	private int duration = 0;
	@SerializedName("inquire_portrait")
	private String buyerLogo = "";
	@SerializedName("portrait")
	private String sellerLogo = "";
	private int type = 0;
	@SerializedName("name")
	private String entityName = "";
	@SerializedName("image")
	private String entityImage = "";

	public String getBuyerId() {
		return buyerId;
	}

	public String getBuyerLogo() {
		return buyerLogo;
	}

	public int getDuration() {
		return duration;
	}

	public int getEntityId() {
		return entityId;
	}

	public String getEntityImage() {
		return entityImage;
	}

	public String getEntityName() {
		return entityName;
	}

	public String getInquireContent() {
		return inquireContent;
	}

	public long getInquireTime() {
		return inquireTime;
	}

	public String getInquireTimeStr() {
		// Multiplies the stored seconds by 1000 to get the milliseconds Date expects, e.g. 1500
		// becomes 1,500,000 ms. A time still at its default 0 is passed in as the epoch.
		return DateFormatter.formatTimeAgo(new Date(inquireTime * 1000));
	}

	public String getInquireType() {
		return inquireType;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public long getReplyTime() {
		return replyTime;
	}

	public String getReplyTimeStr() {
		// Applies the same seconds-to-milliseconds conversion as the inquiry time, here to
		// replyTime.
		return DateFormatter.formatTimeAgo(new Date(replyTime * 1000));
	}

	public String getReplyType() {
		return replyType;
	}

	public int getRid() {
		return rid;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getSellerLogo() {
		return sellerLogo;
	}

	public int getType() {
		return type;
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public void setBuyerLogo(String buyerLogo) {
		this.buyerLogo = buyerLogo;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

	public void setEntityImage(String entityImage) {
		this.entityImage = entityImage;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public void setInquireContent(String inquireContent) {
		this.inquireContent = inquireContent;
	}

	public void setInquireTime(long inquireTime) {
		this.inquireTime = inquireTime;
	}

	public void setInquireType(String inquireType) {
		this.inquireType = inquireType;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}

	public void setReplyType(String replyType) {
		this.replyType = replyType;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public void setSellerLogo(String sellerLogo) {
		this.sellerLogo = sellerLogo;
	}

	public void setType(int type) {
		this.type = type;
	}

}
