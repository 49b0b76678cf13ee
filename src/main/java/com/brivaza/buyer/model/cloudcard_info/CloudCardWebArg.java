/*
 * Bundles a ccg id, user id, store id, money amount and type as strings, all supplied through the
 * constructor.
 */
package com.brivaza.buyer.model.cloudcard_info;

public class CloudCardWebArg {
	private String ccg_id ;
	private String user_id ;
	private String store_id ;
	private String money ;
	private String type ;
	/**
	 * Takes the five values in field order and stores them unchanged. Money stays a String, so any
	 * numeric parsing or checking is up to the code that reads it.
	 */
	public CloudCardWebArg(String ccg_id, String user_id, String store_id, String money, String type){
		this.ccg_id = ccg_id;
		this.user_id = user_id;
		this.store_id = store_id;
		this.money = money;
		this.type = type;
	}
	public String getCcg_id() {
		return ccg_id;
	}
	public String getMoney() {
		return money;
	}
	public String getStore_id() {
		return store_id;
	}
	public String getType() {
		return type;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setCcg_id(String ccg_id) {
		this.ccg_id = ccg_id;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	

}
