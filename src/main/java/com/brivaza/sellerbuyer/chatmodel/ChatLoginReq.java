/*
 * Login body carrying the user id together with fixed device and version values.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 聊天登录请求
 */
public class ChatLoginReq {

	private String uid;
	private int device = 3;
	private String ver_main = "4";
	private String ver_min = "3";

	public ChatLoginReq(String uid) {
		this.uid = uid;
	}
}
