package com.brivaza.buyer.model.myinfo;

/**
 * One colour and size line of an ordered item, with its quantity.
 */
public class Order$OrderGoodsInfo {
	
	private String color;
	private int quantity;
	private String size;
	
	public String getColor() {
		return color;
	}
	
	public int getQuantity() {
		return quantity;
	}
	
	public String getSize() {
		return size;
	}
}
