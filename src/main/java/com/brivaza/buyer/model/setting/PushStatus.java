package com.brivaza.buyer.model.setting;

/**
 * 推送状态
 * 
 */
public class PushStatus {

	/**
	 * Stays 0 when never set, which is neither 1 nor 2.
	 */
	private int status;

	/**
	 * 获取通知是否开启状态
	 * 
	 * @return <br/>
	 *         1：开启；<br/>
	 *         2：关闭
	 */
	public int getStatus() {
		return status;
	}
}
