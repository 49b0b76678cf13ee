package com.brivaza.buyer.ui.dialog;

/**
 * 选定商品数量的监听器
 * 
 */
public interface GoodsNumberListener {
	
	/**
	 * 当选定商品数量结束后的回调接口
	 * @param count 输入的数量
	 */
	void onNumberConfirmed(String count);
	
}
