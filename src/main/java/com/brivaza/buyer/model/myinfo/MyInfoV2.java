/*
 * Carries a user's own profile data: order counts by state, credit-card figures and status, follow
 * counts, identity fields, and the store_id and cloudStoreInfoAll pair. The order-count getters
 * turn the stored ints into display text capped at "99+", and the credit-card status is mapped to
 * a fixed label. The class is Serializable and its nested MyFollow is too, so the whole object can
 * be passed as one serialized value.
 */
package com.brivaza.buyer.model.myinfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyInfoV2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private int accepted;
	/**
	 * Gson fills creditCardLimit from the JSON key "enableCreditCardMoney", not from a key that
	 * matches the field name.
	 */
	@SerializedName("enableCreditCardMoney")
	private float creditCardLimit;
	private float creditCardLoanExpired;
	private float creditCardLoanExpiring;
	private String creditCardStatus;
	private int evalua;
	private String hasCreditCard;
	private String mobile;
	private MyFollow myFollow;
	private String nickname;
	private int pending;
	private String portrait;
	private String realName;
	private int shipped;
	private String userCreditIcon;
	private String userLever;
	private String userName;
	/** 云店ID */
	private String store_id;
	/** 云店资料是否已填全 */
	private boolean cloudStoreInfoAll;
	
	/**
	 * Counts above 99 show as "99+", so 100 gives "99+" and 99 gives "99". getEvalua, getPending
	 * and getShipped use the same rule, and a negative count prints unchanged.
	 */
	public String getAccepted() {
		return accepted > 99 ? "99+" : (accepted + "");
	}
	
	public float getCreditCardLimit() {
		return creditCardLimit;
	}
	public float getCreditCardLoanExpired() {
		return creditCardLoanExpired;
	}
	public float getCreditCardLoanExpiring() {
		return creditCardLoanExpiring;
	}
	public String getCreditCardStatus() {
		return creditCardStatus;
	}
	
	/**
	 * Only "201" and "301" get labels of their own. "101", null and every other code fall through
	 * to the same label as "101".
	 */
	public String getCreditCardStatusText () {
		if ("101".equals(creditCardStatus)) {
			return "已激活";
		} else if ("201".equals(creditCardStatus)) {
			return "已终止";
		} else if ("301".equals(creditCardStatus)) {
			return "已暂停";
		} else {
			return "已激活";
		}
	}
	
	public String getEvalua() {
		return evalua > 99 ? "99+" : (evalua + "");
	}
	
	public String getMobile() {
		return mobile;
	}
	public MyFollow getMyFollow() {
		return myFollow;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPending() {
		return pending > 99 ? "99+" : (pending + "");
	}
	public String getPortrait() {
		return portrait;
	}
	public String getRealName() {
		return realName;
	}
	public String getShipped() {
		return shipped > 99 ? "99+" : (shipped + "");
	}
	public String getUserCreditIcon() {
		return userCreditIcon;
	}
	public String getUserLever () {
		return userLever;
	}
	public String getUserName() {
		return userName;
	}
	/**
	 * True only when hasCreditCard is exactly "1". The field has no setter, so only
	 * deserialization or reflection sets it.
	 */
	public boolean hasCreditCard () {
		return "1".equals(hasCreditCard);
	}
	public void setAccepted(int accepted) {
		this.accepted = accepted;
	}
	public void setEvalua(int evalua) {
		this.evalua = evalua;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setMyFollow(MyFollow myFollow) {
		this.myFollow = myFollow;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPending(int pending) {
		this.pending = pending;
	}
	
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setShipped(int shipped) {
		this.shipped = shipped;
	}
	public void setUserCreditIcon(String userCreditIcon) {
		this.userCreditIcon = userCreditIcon;
	}
	public void setUserLever(String userLever) {
		this.userLever = userLever;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	

	/**
	 * store_id and cloudStoreInfoAll have getters but no setters, so they keep their defaults
	 * (null and false) unless deserialization fills them.
	 */
	public String getStore_id() {
		return store_id;
	}

	public boolean isCloudStoreInfoAll() {
		return cloudStoreInfoAll;
	}
}
