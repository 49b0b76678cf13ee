package com.brivaza.buyer.model.myinfo;

/**
 * Counts are held as raw strings here, so no "99+" cap is applied, unlike MyInfoV2.
 */
public class MyinfoHome$OrderStatusSum {
	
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
