/*
 * Asks for the offline messages of one user.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 离线消息请求
 */
public class OffMessageReq {

	private String uid;

	public OffMessageReq(String uid) {
		this.uid = uid;
	}
}
