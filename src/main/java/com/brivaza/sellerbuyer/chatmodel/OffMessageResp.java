/*
 * Offline message reply with its result code, count and list of messages, each read into one
 * OffMessage.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.util.ArrayList;

/**
 * 离线消息, 服务器按时间倒序发送
 */
public class OffMessageResp {

	private int result;
	private int count;
	private ArrayList<OffMessage> messages;

	public int getResult() {
		return result;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<OffMessage> getMessages() {
		return messages;
	}

	/**
	 * 一条离线消息, 可以是文本、媒体或商品消息
	 */
	public static class OffMessage extends ReceiveUrlResp {

		private static final long serialVersionUID = 1L;

		/**
		 * MessageContent reads content when msg_type is 1 and goods when it is 10001; other types
		 * use the inherited url fields.
		 */
		private String content;
		private GoodsMessage.GoodsStruct goods;

		public String getContent() {
			return content;
		}

		public GoodsMessage.GoodsStruct getGoods() {
			return goods;
		}
	}
}
