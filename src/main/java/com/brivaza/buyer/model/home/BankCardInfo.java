/*
 * Read-only record of one bank account entry: bank id, name, image, payee and account number. It
 * is Serializable with a fixed serialVersionUID of 1.
 */
package com.brivaza.buyer.model.home;

import java.io.Serializable;

public class BankCardInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Starts at 0, so an entry whose data lacks an id reads as 0.
	 */
	private int id = 0;
	private int bankId;
	private String bankName;
	private String bankImg;
	private String payee;
	private String account;

	public String getAccount() {
		return account;
	}

	public int getBankId() {
		return bankId;
	}

	public String getBankImg() {
		return bankImg;
	}

	public String getBankName() {
		return bankName;
	}

	public int getId() {
		return id;
	}

	public String getPayee() {
		return payee;
	}

}
