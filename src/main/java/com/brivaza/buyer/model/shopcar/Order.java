/*
 * Builds an order payload from an address id and a list of OrderDetail entries, each carrying a
 * store id, filled through setters and turned into JSON by toJson. OrderDetail has setters only,
 * so its values are written from Java and read back only through serialization.
 */
package com.brivaza.buyer.model.shopcar;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Order {
	@SerializedName("addr_id")
	private String addrId;
	@SerializedName("order")
	private ArrayList<OrderDetail> orders;
	
	/**
	 * Creates a new Gson with default settings on each call. Gson's default leaves out null
	 * fields, so unset String and list fields are absent from the JSON, while int fields always
	 * appear and read 0 when never set.
	 */
	public static String toJson(Order order){
		return new Gson().toJson(order);
	}

	public String getAddrId() {
		return addrId;
	}

	public ArrayList<OrderDetail> getOrders() {
		return orders;
	}

	public void setAddrId(String addrId) {
		this.addrId = addrId;
	}

	public void setOrders(ArrayList<OrderDetail> orders) {
		this.orders = orders;
	}

	/**
	 * Per-store settlement details written under their SerializedName keys. rowidIds is written as
	 * a JSON array, and the other fields as strings or numbers as declared.
	 */
	public static final class OrderDetail {
		@SerializedName("coupon")
		private String coupon;
		@SerializedName("coupon_title")
		private String couponTitle;
		@SerializedName("express_select")
		private String expressSelect;
		@SerializedName("freight")
		private String freight;
		@SerializedName("gift_info")
		private String giftInfo;
		@SerializedName("goods_ids")
		private String goodsIds;
		@SerializedName("is_free_shipping")
		private String isFreeShipping;
		@SerializedName("is_unify")
		private int isUnify;
		@SerializedName("mjs_active")
		private String mjsActive;
		@SerializedName("postcard")
		private int postcard;
		@SerializedName("postscript")
		private String postscript;
		@SerializedName("rowid_ids")
		private ArrayList<String> rowidIds;// rowid列表
		@SerializedName("shipping_id")
		private String shippingId;
		@SerializedName("store_id")
		private String storeId;
		@SerializedName("weight")
		private String weight;
		/**
		 * The explicit 0 matches the int default. Like isUnify and postcard, it is emitted as 0
		 * unless setBaseFee changes it.
		 */
		@SerializedName("base_fee")
		private int baseFee = 0;

		public final void setBaseFee(int baseFee) {
			this.baseFee = baseFee;
		}
		
		public final void setCoupon(String coupon) {
			this.coupon = coupon;
		}

		public final void setCouponTitle(String couponTitle) {
			this.couponTitle = couponTitle;
		}

		public final void setExpressSelect(String expressSelect) {
			this.expressSelect = expressSelect;
		}

		public final void setFreight(String freight) {
			this.freight = freight;
		}

		public final void setGiftInfo(String giftInfo) {
			this.giftInfo = giftInfo;
		}

		public final void setGoodsIds(String goodsIds) {
			this.goodsIds = goodsIds;
		}

		public final void setIsFreeShipping(String isFreeShipping) {
			this.isFreeShipping = isFreeShipping;
		}

		public final void setIsUnify(int isUnify) {
			this.isUnify = isUnify;
		}

		public final void setMjsActive(String mjsActive) {
			this.mjsActive = mjsActive;
		}

		public final void setPostcard(int postcard) {
			this.postcard = postcard;
		}

		public final void setPostscript(String postscript) {
			this.postscript = postscript;
		}
		
		public final void setRowidIds(ArrayList<String> rowidIds) {
			this.rowidIds = rowidIds;
		}

		public final void setShippingId(String shippingId) {
			this.shippingId = shippingId;
		}

		public final void setStoreId(String storeId) {
			this.storeId = storeId;
		}

		public final void setWeight(String weight) {
			this.weight = weight;
		}

	}

}
