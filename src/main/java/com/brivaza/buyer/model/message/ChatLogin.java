/*
 * Holds the fields of a chat login: a uid, a device number and two version strings that default to
 * "4" and "3" until setVerMain or setVerMin replaces them.
 */
package com.brivaza.buyer.model.message;

public class ChatLogin {

	private String uid;
	private int device ;
	private String ver_main ="4";
	private String ver_min = "3";
	public int getDevice() {
		return device;
	}
	public String getUid() {
		return uid;
	}
	public String getVer_main() {
		return ver_main;
	}
	public String getVer_min() {
		return ver_min;
	}
	public void setDevice(int device) {
		this.device = device;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setVerMain(String ver_main) {
		this.ver_main = ver_main;
	}
	public void setVerMin(String ver_min) {
		this.ver_min = ver_min;
	}
	
	
}
