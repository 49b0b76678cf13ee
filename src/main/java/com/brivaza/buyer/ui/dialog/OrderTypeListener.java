package com.brivaza.buyer.ui.dialog;

import com.brivaza.buyer.ui.activity.order.OrderType;

/**
 * 选定订单分类的监听器
 * 
 */
public interface OrderTypeListener {
	
	/**
	 * 当选择某个分类后的回调接口
	 * @param orderType 分类
	 */
	void onOrderTypeSelected(OrderType orderType);
	
}
