package com.brivaza.buyer.ui.dialog;

/**
 * 添加购物车成功对话框的按钮监听器
 */
public interface AddShopCarListener {

	/**
	 * 当点击对话框的取消按钮时的回调接口
	 */
	void onCancel();
	
	/**
	 * 当点击对话框的提交按钮时的回调接口
	 */
	void onSubmit();
	
}
