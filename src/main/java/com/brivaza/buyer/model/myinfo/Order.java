/*
 * Models an order in a list: its id, amount text, shipping fee, the goods read from JSON key
 * "goods", and an operating code string that getOperating maps to an OPERATING_ constant. Each
 * OrderGoods holds an id, a name and a goods_info list of color, quantity and size entries.
 */
package com.brivaza.buyer.model.myinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class Order {
	
	public final static int OPERATING_NONE = 0, OPERATING_PAY = 1, OPERATING_SHIPPED = 2, OPERATING_LOGISTICS = 3, OPERATING_EVALUA = 4;
	
	@SerializedName("goods")
	private List<Order.OrderGoods> goodsList;
	private String order_amount;
	@SerializedName("order_id")
	private int order_id;
	private String operating = "";
	private float shipping_fee;
	
	public int getId() {
		return order_id;
	}
	/**
	 * Splits operating on commas. Exactly "2,3" gives OPERATING_SHIPPED, a lone "1" gives
	 * OPERATING_PAY and a lone "4" gives OPERATING_EVALUA. Anything else, such as "" (one empty
	 * part) or "3,2", gives OPERATING_NONE.
	 */
	public int getOperating() {
		String[] ops = operating.split(",");
		if (ops.length == 2) {
			if ("2".equals(ops[0]) && "3".equals(ops[1])) return OPERATING_SHIPPED;
		} else if (ops.length == 1) {
			if ("1".equals(ops[0])) {
				return OPERATING_PAY;
			} else if ("4".equals(ops[0])) {
				return OPERATING_EVALUA;
			}
		}
		return OPERATING_NONE;
	}
	
	public String getOrderAmount() {
		return order_amount;
	}

	public List<Order.OrderGoods> getOrderGoods() {
		return goodsList;
	}
	
	public float getShippingFee () {
		return shipping_fee;
	}
	
	public void setId(int id) {
		order_id = id;
	}
	
	public void setShippingFee (float fee) {
		shipping_fee = fee;
	}
	

	public static class OrderGoods {
	
		private int goods_id;
		private String goods_name;
	
		@SerializedName("goods_info")
		private List<Order.OrderGoodsInfo> goods_infos;
	
		public List<Order.OrderGoodsInfo> getGoodsInfo () {
			return goods_infos;
		}
	
		public int getId() {
			return goods_id;
		}
	
		public String getName() {
			return goods_name;
		}
	
	}

	public static class OrderGoodsInfo {
	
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
}
