/*
 * Holds one membership card level: a free-shipping flag as an int, and discount, upgrade amount
 * and name as strings.
 */
package com.brivaza.buyer.model.cloudcard_info;

public class CloudCardEntity{
	/**
	 * Stores the four arguments exactly as given, with no checks. A null string passes straight
	 * through to its getter, and is_free_shipping takes any int value.
	 */
	public CloudCardEntity(int is_free_shipping, String discount, String upgrade_money, String name){
		this.is_free_shipping = is_free_shipping  ;
		this.discount = discount  ; //会员折扣
		this.upgrade_money = upgrade_money  ; //升级提示
		this.name = name  ;
	}
	private int is_free_shipping  ;
	private String discount  ;
	private String upgrade_money  ;
	private String name  ;
	
	public String getDiscount() {
		return discount;
	}
	public int getIs_free_shipping() {
		return is_free_shipping;
	}
	public String getName() {
		return name;
	}
	public String getUpgrade_money() {
		return upgrade_money;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setIs_free_shipping(int is_free_shipping) {
		this.is_free_shipping = is_free_shipping;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUpgrade_money(String upgrade_money) {
		this.upgrade_money = upgrade_money;
	}
	
	

}
