package com.brivaza.buyer.model.myinfo;

import java.io.Serializable;

/**
 * One price tier. The limits must hold whole-number text and the price decimal text, because
 * ShopCart parses them; the empty defaults throw if parsed.
 */
public class Goods$Price implements Serializable {
	
	private String price_id =		"";
	private String lower_limit =	"";
	private String upper_limit =	"";
	private String price =			"";
	
	public String getLower_limit() {
		return lower_limit;
	}
	public String getPrice() {
		return price;
	}
	public String getPrice_id() {
		return price_id;
	}
	public String getUpper_limit() {
		return upper_limit;
	}
	
	public void setLower_limit(String lower_limit) {
		this.lower_limit = lower_limit;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}
	public void setUpper_limit(String upper_limit) {
		this.upper_limit = upper_limit;
	}
	
	
}
