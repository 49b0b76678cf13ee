/*
 * Login user record: the seven @DatabaseField fields are stored in the User table with uid as the
 * id column. The store, isFirst and logingType fields are not annotated, so they live only in
 * memory.
 */
package com.brivaza.buyer.model.login;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录用户, 由登录、第三方登录和注册接口返回。tokenExpired 返回时为有效秒数, 保存后为过期时刻(毫秒)
 */
@DatabaseTable(tableName = "User")
public class User {

	/**
	 * uid is the id column, so two users with the same uid map to the same row.
	 */
	@DatabaseField(id = true)
	private String uid;
	@DatabaseField
	private String mobile;
	@DatabaseField
	private String userName;
	@DatabaseField
	private String nickname;
	@DatabaseField
	private String portrait;
	/**
	 * The value is stored as a string. It holds seconds of validity when first received and an
	 * expiry in milliseconds once saved, so check which form an instance holds before comparing it
	 * with the clock.
	 */
	@DatabaseField
	private String tokenExpired;
	@DatabaseField
	private String tokenKey;
	/**
	 * Not annotated and so not written to the table. A user read back from the database has null
	 * store, null isFirst and a logingType of 0, which reads as account login.
	 */
	private Store store;
	private String isFirst;
	/** 登录方式: 0 账号, 1 QQ, 其他 微信 */
	private int logingType;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getTokenExpired() {
		return tokenExpired;
	}

	public void setTokenExpired(String tokenExpired) {
		this.tokenExpired = tokenExpired;
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public String getIsFirst() {
		return isFirst;
	}

	public int getLogingType() {
		return logingType;
	}
}
