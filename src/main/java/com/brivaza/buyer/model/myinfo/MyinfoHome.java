package com.brivaza.buyer.model.myinfo;

/**
 * Getter names drop the underscores of the fields they read; no setters exist.
 */
public class MyinfoHome {
	private String head_pic;
	private String user_name;
	private MyinfoHome$OrderStatusSum order_status_sum;
	
	public String getHeadpic() {
		return head_pic;
	}
	
	public MyinfoHome$OrderStatusSum getOrderStatusSum() {
		return order_status_sum;
	}
	
	public String getUsername() {
		return user_name;
	}
	
}
