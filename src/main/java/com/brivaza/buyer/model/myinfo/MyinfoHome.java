/*
 * Read-only model of a profile header: a head picture, a user name and a nested OrderStatusSum
 * holding four order counts as strings.
 */
package com.brivaza.buyer.model.myinfo;

public class MyinfoHome {
	private String head_pic;
	private String user_name;
	private MyinfoHome.OrderStatusSum order_status_sum;
	
	/**
	 * These getter names differ from the snake_case fields, and field-based JSON mapping matches
	 * the field names.
	 */
	public String getHeadpic() {
		return head_pic;
	}
	
	public MyinfoHome.OrderStatusSum getOrderStatusSum() {
		return order_status_sum;
	}
	
	public String getUsername() {
		return user_name;
	}
	

	public static class OrderStatusSum {
	
		private String accepted;
		private String evalua;
		private String pending;
		private String shipped;
	
		public String getAccepted() {
			return accepted;
		}
		public String getEvalua() {
			return evalua;
		}
		public String getPending() {
			return pending;
		}
		public String getShipped() {
			return shipped;
		}
	}
}
