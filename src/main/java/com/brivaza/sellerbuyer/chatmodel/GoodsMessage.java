/*
 * Structured message carrying one goods entry, built for a conversation with msg_type 10001
 * through StructMessage and serialized by Gson with its goods object nested. Its toString supplies
 * the goods name that MessageContent stores as the message text.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.io.Serializable;

/**
 * 商品消息
 */
public class GoodsMessage extends StructMessage {

	private static final long serialVersionUID = 1L;

	private GoodsStruct goods;

	public GoodsMessage() {
	}

	/**
	 * Sets sender, receiver, new id, msg_type 10001 and server time from the conversation item.
	 */
	public GoodsMessage(FriendMessageItem friend) {
		super(friend);
	}

	public GoodsStruct getGoods() {
		return goods;
	}

	public void setGoods(GoodsStruct goods) {
		this.goods = goods;
	}

	@Override
	public String toString() {
		// Falls back to an empty string when the goods or its name is missing, so the stored text
		// is never null.
		return goods == null || goods.getGoodsName() == null ? "" : goods.getGoodsName();
	}

	/**
	 * Goods fields kept as strings exactly as they travel in the JSON; price and other numbers are
	 * not parsed here.
	 */
	public static class GoodsStruct implements Serializable {

		private static final long serialVersionUID = 1L;

		private String goodsId;
		private String goodsName;
		private String goodsPrice;
		private String goodsLimit;
		private String goodsFollow;
		private String goodsImage;
		private String goodsUrl;

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getGoodsPrice() {
			return goodsPrice;
		}

		public void setGoodsPrice(String goodsPrice) {
			this.goodsPrice = goodsPrice;
		}

		public String getGoodsLimit() {
			return goodsLimit;
		}

		public void setGoodsLimit(String goodsLimit) {
			this.goodsLimit = goodsLimit;
		}

		public String getGoodsFollow() {
			return goodsFollow;
		}

		public void setGoodsFollow(String goodsFollow) {
			this.goodsFollow = goodsFollow;
		}

		public String getGoodsImage() {
			return goodsImage;
		}

		public void setGoodsImage(String goodsImage) {
			this.goodsImage = goodsImage;
		}

		public String getGoodsUrl() {
			return goodsUrl;
		}

		public void setGoodsUrl(String goodsUrl) {
			this.goodsUrl = goodsUrl;
		}
	}
}
