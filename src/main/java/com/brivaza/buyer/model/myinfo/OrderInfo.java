/*
 * Read-only model of one order's detail view: add time, consignee and address, region, status
 * text, goods, order number, seller mobile, shipping details and store name.
 */
package com.brivaza.buyer.model.myinfo;

import java.util.List;

public class OrderInfo {
	
	private int 					add_time;
	private String 					address;
	private String 					consignee;
	private String 					desc_status;
	/**
	 * Reuses Order.OrderGoods, so each entry carries goods_id, goods_name and a goods_info list.
	 */
	private List<Order.OrderGoods> 	goods;
	private int 					order_sn;
	private String 					region_name;
	private String 					seller_mobile;
	/**
	 * Kept as text here, unlike the float shipping_fee in Order.
	 */
	private String 					shipping_fee;
	private String 					shipping_name;
	private String 					shipping_weight;
	private String 					store_name;
	
	/**
	 * Returns add_time (seconds) times 1000 in long arithmetic, as milliseconds.
	 */
	public long getAddTime() {
		return add_time * 1000L;
	}
	
	public String getAddress() {
		return address;
	}
	
	public String getConsignee() {
		return consignee;
	}
	
	public String getDescStatus() {
		return desc_status;
	}
	
	public List<Order.OrderGoods> getGoods() {
		return goods;
	}
	
	public int getOrderSn() {
		return order_sn;
	}
	
	public String getRegionName() {
		return region_name;
	}
	
	public String getSellerMobile() {
		return seller_mobile;
	}
	
	public String getShippingFee() {
		return shipping_fee;
	}
	
	public String getShippingName() {
		return shipping_name;
	}
	
	public String getShippingWeight() {
		return shipping_weight;
	}
	
	public String getStoreName() {
		return store_name;
	}
	
}
