/*
 * Carries an int result and a boolean flag that starts false. Having no access modifier, the flag
 * is visible across the package.
 */
package com.brivaza.buyer.model.message;

public class ReadAllMessage {

	private int result;
	
	boolean flag = false;

	public int getResult() {
		return result;
	}

	public boolean getisFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setResult(int result) {
		this.result = result;
	}
	
	
}
