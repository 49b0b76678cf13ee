/*
 * Carries a user's business-card profile, with contact fields defaulting to empty strings and the
 * bank account list read from the JSON key bankAcc. Getters return fields as stored, except that
 * getBankInfo, getRegionName and getRemark first replace null with an empty value. follow is the
 * only field with a setter.
 */
package com.brivaza.buyer.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 我的名片实体类
 */
public class CardInfo {
	private int cardId = 0;
	private String portrait = "";
	private String storeName = "";
	private String regionName = "";
	private String realName = "";
	private String mobile = "";
	private String tel = "";
	private String fax = "";
	private String email = "";
	private String qq = "";
	private String userAddress = "";
	private String remark = "";
	@SerializedName(value = "bankAcc")
	private ArrayList<BankCardInfo> bankInfo;
	private int follow = 0;

	public ArrayList<BankCardInfo> getBankInfo() {
		// Creates and keeps an empty list when the key was absent, so callers can iterate without
		// a null check and anything they add stays in this object.
		if (bankInfo == null) {
			bankInfo = new ArrayList<BankCardInfo>();
		}
		return bankInfo;
	}

	public int getCardId() {
		return cardId;
	}

	public String getEmail() {
		return email;
	}

	public String getFax() {
		return fax;
	}

	public int getFollow() {
		return follow;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getQq() {
		return qq;
	}

	public String getRealName() {
		return realName;
	}

	public String getRegionName() {
		if (regionName == null) {
			regionName = "";
		}
		// Trimmed on every read, e.g. " Hangzhou " comes back as "Hangzhou", while the stored
		// value keeps its spaces.
		return regionName.trim();
	}

	public String getRemark() {
		if (remark == null) {
			remark = "";
		}
		return remark;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTel() {
		return tel;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

}
