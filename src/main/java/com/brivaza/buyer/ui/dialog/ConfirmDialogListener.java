package com.brivaza.buyer.ui.dialog;

/**
 * 确认对话框按钮的监听器
 */
public interface ConfirmDialogListener {
	/**
	 * 点击确定
	 */
	void onConfirm();

	/**
	 * 点击取消
	 */
	void onCancel();
}
