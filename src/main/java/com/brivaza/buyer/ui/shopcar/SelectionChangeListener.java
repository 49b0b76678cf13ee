package com.brivaza.buyer.ui.shopcar;

/**
 * 商品选择状态变化时回调接口
 * 
 */
public interface SelectionChangeListener {

	/**
	 * 商品选择状态变化
	 */
	public void onSelectionChanged();
}
