/*
 * Describes a message by msg_id, uid, device and the orig_uid and orig_fid pair. creteMessageId
 * builds the id in the same M-3 format as NetMessage, and setMsg_id can overwrite it.
 */
package com.brivaza.buyer.model.message;

public class TagMessage {

	private String msg_id;
	private String uid;
	/**
	 * device is a String here, while NetMessage stores it as an int.
	 */
	private String device;
	private String orig_uid;
	private String orig_fid;

	public void creteMessageId(String sendId, String itemId) {
		long timestamp = System.currentTimeMillis();
		// Always four digits, 1000 to 9999, since Math.random() is below 1.
		int radomInt = (int) (Math.random() * 9000) + 1000;
		this.msg_id = "M-3" + "-" + sendId + "-" + itemId + "-" + timestamp
				+ "-" + radomInt;
	}

	public String getDevice() {
		return device;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public String getOrig_fid() {
		return orig_fid;
	}

	public String getOrig_uid() {
		return orig_uid;
	}

	public String getUid() {
		return uid;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setOrig_fid(String orig_fid) {
		this.orig_fid = orig_fid;
	}

	public void setOrig_uid(String orig_uid) {
		this.orig_uid = orig_uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
