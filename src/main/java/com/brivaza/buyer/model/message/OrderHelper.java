/*
 * Wraps an order-message response: a status code, a list of MessageData groups, and a map from
 * string keys to OrderInfo lists. Each MessageData group has a time string and its OrderInfo
 * entries, and each OrderInfo holds a head portrait and content.
 */
package com.brivaza.buyer.model.message;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderHelper {

	/**
	 * Starts null and stays null until setDataMap is called.
	 */
	private HashMap<String,ArrayList<MessageData.OrderInfo>> dataMap =null;
	private int statusCode;
	
	private ArrayList<MessageData> data ;

	public ArrayList<MessageData> getData() {
		return data;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setData(ArrayList<MessageData> data) {
		this.data = data;
	}

	public void setDataMap(HashMap<String,ArrayList<MessageData.OrderInfo>> dataMap) {
		this.dataMap = dataMap;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * MessageData and its nested OrderInfo are static, so they can be created without an
	 * OrderHelper instance; both are final, so neither class can be subclassed.
	 */
	public static final class MessageData {

		private String time;
		
		private ArrayList<OrderInfo> order_info;

		public final ArrayList<OrderInfo> getOrder_info() {
			return order_info;
		}

		public final String getTime() {
			return time;
		}

		public final void setOrder_info(ArrayList<OrderInfo> order_info) {
			this.order_info = order_info;
		}

		public final void setTime(String time) {
			this.time = time;
		}

		public static final class OrderInfo {

			private String head_portrait;
			private String content;
			
			public final String getContent() {
				return content;
			}
			public final String getHead_portrait() {
				return head_portrait;
			}
			public final void setContent(String content) {
				this.content = content;
			}
			public final void setHead_portrait(String head_portrait) {
				this.head_portrait = head_portrait;
			}
		}
	}
	
}
