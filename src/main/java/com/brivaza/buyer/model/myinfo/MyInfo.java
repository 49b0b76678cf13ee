/*
 * Read-only holder of a delivery address, a portrait and a user name, with getters and no setters.
 */
package com.brivaza.buyer.model.myinfo;

public class MyInfo {
	
	private String deliveryAddress;
	private String portrait;
	private String userName;
	
	public String getDeliveryAddress() {
		return deliveryAddress;
	}
	
	public String getPortrait() {
		return portrait;
	}
	
	public String getUserName() {
		return userName;
	}
	
}
