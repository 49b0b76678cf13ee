package com.brivaza.buyer.ui.dialog;

/**
 * 选择照片对话框的监听器
 */
public interface ProfileDialogCallback {
	/**
	 * 拍照
	 */
	void onFirstOptionSelected();

	/**
	 * 从相册选择
	 */
	void onSecondOptionSelected();

	/**
	 * 取消
	 */
	void onDialogCancelled();
}
