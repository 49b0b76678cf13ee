/*
 * Single hook run when the user asks a failed or empty screen to reload.
 */
package com.brivaza.sellerbuyer.ui;

public interface RetryCallback {
	//重试
	public void onRetry();
}
