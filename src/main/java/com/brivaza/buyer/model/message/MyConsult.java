/*
 * Holds one entry of the user's consultation list as read from the server, with @SerializedName
 * mapping keys such as inquireContent, storeLogo and gsid onto its fields. The class has no
 * setters and no constructor that takes arguments, so its private fields can only be filled by
 * reflection such as Gson's.
 */
package com.brivaza.buyer.model.message;

import com.brivaza.lib.util.DateFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class MyConsult {
	@SerializedName("inquireContent")
	private String content;
	@SerializedName("duration")
	private long duration;
	@SerializedName("gsid")
	private int gsid;
	@SerializedName("inquireTime")
	private long inquireTime;
	@SerializedName("inquireType")
	private int inquireType;
	private int inquire_user_id;
	@SerializedName("storeLogo")
	private String portrait;
	@SerializedName("rid")
	private int rid;
	@SerializedName("storeId")
	private int storeId;
	@SerializedName("storeName")
	private String storeName;
	@SerializedName("type")
	private int type;

	public String getContent() {
		return content;
	}

	public long getDuration() {
		return duration;
	}

	public int getGsid() {
		return gsid;
	}

	public long getInquireTime() {
		return inquireTime;
	}

	public String getInquireTimeStr() {
		// inquireTime is in seconds; multiplying by 1000 gives milliseconds for Date, e.g. 60
		// becomes 60,000.
		return DateFormatter.formatTimeAgo(new Date(inquireTime * 1000));
	}

	public int getInquireType() {
		return inquireType;
	}

	public int getInquire_user_id() {
		return inquire_user_id;
	}

	public String getPortrait() {
		return portrait;
	}

	public int getRid() {
		return rid;
	}

	public int getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public int getType() {
		return type;
	}

}
