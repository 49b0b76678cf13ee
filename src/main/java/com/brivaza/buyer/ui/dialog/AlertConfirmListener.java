package com.brivaza.buyer.ui.dialog;

/**
 * 对话框确定点击的监听器
 * 
 */
public interface AlertConfirmListener {
	
	/**
	 * 当确定按钮点击后的回调接口
	 */
	void onConfirm();
	
}
