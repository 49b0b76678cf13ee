/*
 * Holds the credit home screen summary: loan, expired, expiring, limit and available amounts,
 * account status, auto-pay flag, whether an account record exists, whether a credit line exists,
 * and a status code. Each @SerializedName maps a JSON key to the field of the same name, and the
 * fields without it use their own names. The values are plain properties with no checks or derived
 * results.
 */
package com.brivaza.buyer.model.creditcard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 保存信用卡主页信息
 * 
 * 
 */
public class CreditCardHome implements Serializable {

	private static final long serialVersionUID = 2011674966756688056L;
	@SerializedName("creditCardLoan")
	private double creditCardLoan; // 信用额度贷款金额
	@SerializedName("creditCardLoanExpired")
	private double creditCardLoanExpired; // 已逾期信用额度贷款金额
	@SerializedName("creditCardLoanExpiring")
	private double creditCardLoanExpiring; // 即将逾期的信用额度贷款金额
	@SerializedName("creditCardMoney")
	private double creditCardMoney; // 信用额度
	/**
	 * The status codes in the inline note are the same values as the STATUS_ constants in
	 * BillList.
	 */
	@SerializedName("creditCardStatus")
	private int creditCardStatus; // 白条账号状态 101：账户已激活，201：账户已注销，301：账户已暂停
	@SerializedName("enableCreditCardMoney")
	private double enableCreditCardMoney; // 可用信用额度
	/**
	 * Held as an int, 0 or 1, while BillList keeps the same flag as a string.
	 */
	@SerializedName("isAutoPay")
	private int isAutoPay; // 是否开启自动还款:0不开启,1开启
	/**
	 * 是否代表有记录
	 */
	private boolean hasBrivazaAccount;
	/**
	 * Has a getter but no setter, so it changes only through reflection such as JSON
	 * deserialization and otherwise stays 0.
	 */
	private int status;
	private int hasCreditCard; // 是否有信用卡白条:0无,1有
	public double getCreditCardLoan() {
		return creditCardLoan;
	}
	public double getCreditCardLoanExpired() {
		return creditCardLoanExpired;
	}
	public double getCreditCardLoanExpiring() {
		return creditCardLoanExpiring;
	}
	public double getCreditCardMoney() {
		return creditCardMoney;
	}
	public int getCreditCardStatus() {
		return creditCardStatus;
	}
	public double getEnableCreditCardMoney() {
		return enableCreditCardMoney;
	}
	public int getHasCreditCard() {
		return hasCreditCard;
	}
	public int getIsAutoPay() {
		return isAutoPay;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Uses the is prefix because the field is a boolean; it is false until set.
	 */
	public boolean isHasBrivazaAccount() {
		return hasBrivazaAccount;
	}
	public void setCreditCardLoan(double creditCardLoan) {
		this.creditCardLoan = creditCardLoan;
	}
	public void setCreditCardLoanExpired(double creditCardLoanExpired) {
		this.creditCardLoanExpired = creditCardLoanExpired;
	}
	public void setCreditCardLoanExpiring(double creditCardLoanExpiring) {
		this.creditCardLoanExpiring = creditCardLoanExpiring;
	}
	public void setCreditCardMoney(double creditCardMoney) {
		this.creditCardMoney = creditCardMoney;
	}
	public void setCreditCardStatus(int creditCardStatus) {
		this.creditCardStatus = creditCardStatus;
	}
	public void setEnableCreditCardMoney(double enableCreditCardMoney) {
		this.enableCreditCardMoney = enableCreditCardMoney;
	}
	public void setHasCreditCard(int hasCreditCard) {
		this.hasCreditCard = hasCreditCard;
	}
	public void setHasBrivazaAccount(boolean hasBrivazaAccount) {
		this.hasBrivazaAccount = hasBrivazaAccount;
	}
	public void setIsAutoPay(int isAutoPay) {
		this.isAutoPay = isAutoPay;
	}
}
