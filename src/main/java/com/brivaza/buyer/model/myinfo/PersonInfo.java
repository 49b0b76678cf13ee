/*
 * Mutable holder of a user's profile fields, each with a getter and a setter: delivery address,
 * nickname and whether it can be edited, mobile, portrait, real name, user id and user name.
 */
package com.brivaza.buyer.model.myinfo;

public class PersonInfo {
	
	private String deliveryAddress;
	/**
	 * Starts as "" rather than null, so getIsNicknameEditable returns "" until it is set. The flag
	 * is kept as text and is not parsed here.
	 */
	private String isNicknameEditable =	"";
	private String mobile;
	private String nickname;
	private String portrait;
	private String realName;
	private String userId;
	private String userName;
	
	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public String getIsNicknameEditable () {
		return isNicknameEditable;
	}
	
	public String getMobile () {
		return mobile;
	}
	
	/**
	 * The accessors are named NickName while the field is nickname, so field-based JSON mapping
	 * uses the key "nickname".
	 */
	public String getNickName () {
		return nickname;
	}
	
	public String getPortrait() {
		return portrait;
	}

	public String getRealName() {
		return realName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public void setIsNicknameEditable(String isNicknameEditable) {
		this.isNicknameEditable = isNicknameEditable;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickname) {
		this.nickname = nickname;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
