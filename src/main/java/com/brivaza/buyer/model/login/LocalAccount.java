/*
 * Plain holder for a user name, a password and a remember-password flag; the setters and getters
 * store and return the values unchanged, with no checks.
 */
package com.brivaza.buyer.model.login;

public class LocalAccount {
	
	private String userName;
	private String passWord;
	private boolean isRememberPassWord;
	
	public String getPassWord() {
		return passWord;
	}
	public String getUserName() {
		return userName;
	}
	public boolean isRememberPassWord() {
		return isRememberPassWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public void setRememberPassWord(boolean isRememberPassWord) {
		this.isRememberPassWord = isRememberPassWord;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
