/*
 * Holds one member's card profile: card name, number, level, discount and integral ratio, customer
 * and contact details, region, store name and several ids, plus a subtotal and an order count. It
 * is a plain holder with one getter and one setter per field and no logic. Every value comes back
 * exactly as it was last set, with no conversion or validation.
 */
package com.brivaza.buyer.model.cloudcard_info;

public class CloudCardUserInfo {
	/**
	 * subtotal and order_nums are the only int fields. A source that never supplies them leaves
	 * them at 0, while every String field left unset reads as null.
	 */
	private int subtotal ;
	private String card_name ;
	private String discount ;
	private String card_sn ;
	private String integral_ratio ;
	private String customer_name ;
	private String level ;
	private int order_nums ;
	private String url ;
	private String user_id ;
	private String portrait ;
	private String phone_mob ;
	private String address ;
	private String region_name ;
	private String resource ;
	/**
	 * c_id, cc_id and cce_id are separate ids with no link enforced here. The name cce_id matches
	 * the field of the same name in CloudSet.CardExtendsEntity and in the user list classes.
	 */
	private String c_id ;
	private String store_name ;
	private String cc_id ;
	private String nickname ; //昵称
	private String cce_id ;
	/**
	 * The accessors run in alphabetical order of field name, all getters first and then all
	 * setters, and each one is a direct read or write.
	 */
	public String getAddress() {
		return address;
	}
	public String getC_id() {
		return c_id;
	}
	public String getCard_name() {
		return card_name;
	}
	public String getCard_sn() {
		return card_sn;
	}
	public String getCc_id() {
		return cc_id;
	}
	public String getCce_id() {
		return cce_id;
	}
	public String getCustomer_name() {
		return customer_name;
	}
	public String getDiscount() {
		return discount;
	}
	public String getIntegral_ratio() {
		return integral_ratio;
	}
	public String getLevel() {
		return level;
	}
	public String getNickname() {
		return nickname;
	}
	public int getOrder_nums() {
		return order_nums;
	}
	public String getPhone_mob() {
		return phone_mob;
	}
	public String getPortrait() {
		return portrait;
	}
	public String getRegion_name() {
		return region_name;
	}
	public String getResource() {
		return resource;
	}
	public String getStore_name() {
		return store_name;
	}
	public int getSubtotal() {
		return subtotal;
	}
	public String getUrl() {
		return url;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setC_id(String c_id) {
		this.c_id = c_id;
	}
	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}
	public void setCard_sn(String card_sn) {
		this.card_sn = card_sn;
	}
	public void setCc_id(String cc_id) {
		this.cc_id = cc_id;
	}
	public void setCce_id(String cce_id) {
		this.cce_id = cce_id;
	}
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setIntegral_ratio(String integral_ratio) {
		this.integral_ratio = integral_ratio;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setOrder_nums(int order_nums) {
		this.order_nums = order_nums;
	}
	public void setPhone_mob(String phone_mob) {
		this.phone_mob = phone_mob;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
	public void setResource(String resource) {
		this.resource = resource;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public void setSubtotal(int subtotal) {
		this.subtotal = subtotal;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
