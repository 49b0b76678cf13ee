/*
 * Represents a serializable chat message. Its msg_id has no setter, so creteMessageId, which joins
 * the sender, item, clock time and a random suffix, is the only method here that fills it.
 */
package com.brivaza.buyer.model.message;

import com.brivaza.lib.util.DateFormatter;

import java.io.Serializable;
import java.util.Date;

public class NetMessage implements Serializable {

	private static final long serialVersionUID = 887379937033988481L;
	private String content;
	/**
	 * 发送方
	 */
	private String fid;
	private String uid;
	private String msg_id;
	private int device;
	private long time;
	private int msg_type;
	private boolean isRevice;

	public void creteMessageId(String sendId, String itemId) {
		long timestamp = System.currentTimeMillis();
		// Math.random() lies in [0,1), so this yields 1000 to 9999 and the suffix always has four
		// digits.
		int radomInt = (int) (Math.random() * 9000) + 1000;
		// For example, sendId "7" and itemId "9" give "M-3-7-9-<millis>-<four digits>"; a null
		// argument appears as the text null.
		this.msg_id = "M-3" + "-" + sendId + "-" + itemId + "-" + timestamp
				+ "-" + radomInt;
	}

	public String getContent() {
		return content;
	}

	public int getDevice() {
		return device;
	}

	public String getFid() {
		return fid;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public long getTime() {
		return time;
	}

	public String getTime2String() {
		// Here time is used directly as milliseconds, unlike the seconds-based times that other
		// classes multiply by 1000.
		return DateFormatter.formatWithPattern(new Date(time),"yyyy.MM.dd HH:mm");
	}

	public String getUid() {
		return uid;
	}

	public boolean isRevice() {
		return isRevice;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public void setRevice(boolean isRevice) {
		this.isRevice = isRevice;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
