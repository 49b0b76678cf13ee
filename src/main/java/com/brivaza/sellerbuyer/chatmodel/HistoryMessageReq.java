/*
 * Carries the user, partner and type of a history request; before_time stays 0 until setBeforeTime
 * is called.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 历史消息请求, before_time 为秒, 0 表示最新
 */
public class HistoryMessageReq {

	private String uid;
	private String fid;
	private int type;
	private long before_time;

	public HistoryMessageReq(String uid, String fid, int type) {
		this.uid = uid;
		this.fid = fid;
		this.type = type;
	}

	public void setBeforeTime(long beforeTime) {
		this.before_time = beforeTime;
	}
}
