package com.brivaza.buyer.model.cloudstore.fundmanager;

/**
 * The class Balance json.
 */
public class BalanceJson {
	/** money*/
	private String money;
	/** 冻结的 */
	private String frozenmoney;
	/** extract_rate */
	private String extract_rate;
	/** phone_mob */
	private String phone_mob;
	/** uid */
	private String uid;
	/** 支付密码：pay_password */
	private String pay_password;
	/**
	 * Gets extract_rate.
	 *
	 * @return Value of extract_rate.
	 */
	public String getExtract_rate() {
		// Held as raw text from the response, with no parsing or range check here. Callers convert
		// it themselves.
		return extract_rate;
	}

	/**
	 * Gets frozenmoney.
	 *
	 * @return Value of frozenmoney.
	 */
	public String getFrozenmoney() {
		// Like money, this is raw text; an amount absent from the response stays null.
		return frozenmoney;
	}
	/**
	 * Gets money.
	 *
	 * @return Value of money.
	 */
	public String getMoney() {
		return money;
	}
	public String getPay_password() {
		// Returns the value exactly as received; nothing here transforms it.
		return pay_password;
	}
	public String getPhone_mob() {
		return phone_mob;
	}
	public String getUid() {
		return uid;
	}
	/**
	 * Sets extract_rate.
	 *
	 * @param extract_rate the extract_rate
	 */
	public void setExtract_rate(String extract_rate) {
		this.extract_rate = extract_rate;
	}
	/**
	 * Sets frozenmoney.
	 *
	 * @param frozenmoney the frozenmoney
	 */
	public void setFrozenmoney(String frozenmoney) {
		this.frozenmoney = frozenmoney;
	}
	/**
	 * Sets money.
	 *
	 * @param money the money
	 */
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPay_password(String pay_password) {
		this.pay_password = pay_password;
	}
	public void setPhone_mob(String phone_mob) {
		this.phone_mob = phone_mob;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
