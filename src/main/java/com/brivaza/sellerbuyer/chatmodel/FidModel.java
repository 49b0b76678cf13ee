/*
 * Profile of the chat partner, filled by deserialization and only read here.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 聊天对象的资料
 */
public class FidModel {

	private String name;
	private String image;
	private String mobile;

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getMobile() {
		return mobile;
	}
}
