/*
 * Read-only model of a shipped order: its amount text and a list of goods-info strings.
 */
package com.brivaza.buyer.model.myinfo;

import java.util.List;

public class OrderShipped {

	private List<String> goods_info;
	private String order_amount;
	
	
	public List<String> getGoodsInfo() {
		return goods_info;
	}
	public String getOrderAmount() {
		return order_amount;
	}
	
}
