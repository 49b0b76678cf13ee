/*
 * Read-only record of one logistics entry, with an area code and name, context text, two time
 * strings and a status; it has only getters.
 */
package com.brivaza.buyer.model.myinfo;

public class Logistics {
	
	private String areaCode;
	private String areaName;
	private String context;
	private String ftime;
	private String status;
	private String time;
	
	public String getAreaCode() {
		return areaCode;
	}
	public String getAreaName() {
		return areaName;
	}
	public String getContext() {
		return context;
	}
	public String getFtime() {
		return ftime;
	}
	public String getStatus() {
		return status;
	}
	public String getTime() {
		return time;
	}
	
	
}
