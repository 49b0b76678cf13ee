/*
 * Holds an email address and a mobile number, each with a flag string, and turns each flag into a
 * boolean.
 */
package com.brivaza.buyer.model.myinfo;

public class BindingStatus {
	
	private String email;
	private String isEmail;
	private String isMobile;
	private String mobile;
	
	
	/**
	 * True only when isEmail is exactly "1". Null, "0" or any other text gives false, and
	 * mobileStatus reads isMobile the same way.
	 */
	public boolean emailStatus () {
		return "1".equals(isEmail);
	}
	
	public String getEmail() {
		return email;
	}
	public String getIsEmail() {
		return isEmail;
	}
	public String getIsMobile() {
		return isMobile;
	}
	public String getMobile() {
		return mobile;
	}
	
	public boolean mobileStatus () {
		return "1".equals(isMobile);
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	public void setIsEmail(String isEmail) {
		this.isEmail = isEmail;
	}
	public void setIsMobile(String isMobile) {
		this.isMobile = isMobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
}
