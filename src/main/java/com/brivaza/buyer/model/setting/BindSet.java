/*
 * Holds a user's account-binding data: an email, a mobile number and four binding flags kept as
 * strings. Each isBind getter returns true only when its stored flag is exactly "1"; any other
 * value, including null, reads as false.
 */
package com.brivaza.buyer.model.setting;

public class BindSet {

	private String email;

	private String isBindEmail;

	private String isBindMobile;
	
	private String isBindQQ;
	
	private String isBindWeChat;
	
	private String phoneMob;
	
	public String getEmail() {
		return email;
	}

	public String getPhoneMob() {
		return phoneMob;
	}

	public boolean isBindEmail() {
		return "1".equals(isBindEmail);
	}

	public boolean isBindMobile() {
		return "1".equals(isBindMobile);
	}

	public boolean isBindQQ() {
		return "1".equals(isBindQQ);
	}

	public boolean isBindWeChat() {
		return "1".equals(isBindWeChat);
	}

	
	public void setEmail(String email) {
		this.email = email;
	}

	public void setIsBindEmail(String isBindEmail) {
		this.isBindEmail = isBindEmail;
	}

	public void setIsBindMobile(String isBindMobile) {
		this.isBindMobile = isBindMobile;
	}

	public void setIsBindQQ(String isBindQQ) {
		this.isBindQQ = isBindQQ;
	}

	public void setIsBindWeChat(String isBindWeChat) {
		this.isBindWeChat = isBindWeChat;
	}

	public void setPhoneMob(String phoneMob) {
		this.phoneMob = phoneMob;
	}

}
