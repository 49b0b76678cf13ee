package com.brivaza.buyer.model.myinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order$OrderGoods {
	
	private int goods_id;
	private String goods_name;
	
	/**
	 * The JSON key "goods_info" fills goods_infos, so the field name may change freely.
	 */
	@SerializedName("goods_info")
	private List<Order$OrderGoodsInfo> goods_infos;
	
	public List<Order$OrderGoodsInfo> getGoodsInfo () {
		return goods_infos;
	}
	
	public int getId() {
		return goods_id;
	}
	
	public String getName() {
		return goods_name;
	}
	
}
