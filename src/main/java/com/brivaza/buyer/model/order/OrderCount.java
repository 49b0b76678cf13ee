/*
 * Holds order counts per status and maps an OrderType to its counter. Any OrderType without a case
 * reports 0.
 */
package com.brivaza.buyer.model.order;

import com.brivaza.buyer.ui.activity.order.OrderType;

/**
 * 订单数量
 * 
 */
public class OrderCount {

	// 全部订单数量
	public int allorder = 0;

	// 待支付订单数量
	public int pending = 0;

	// 待发货订单数量
	public int accepted = 0;

	// 待收货订单数量
	public int shipped = 0;

	// 待评价订单数量
	public int evalua = 0;

	/**
	 * For example, SHIPPED returns shipped, while a type with no case falls to default and keeps
	 * the initial 0.
	 */
	public int getCount(OrderType type) {
		int count = 0;
		switch (type) {
			case ALL:
				count = allorder;
				break;
			case PENDING:
				count = pending;
				break;
			case ACCEPTED:
				count = accepted;
				break;
			case SHIPPED:
				count = shipped;
				break;
			case EVALUATE:
				count = evalua;
				break;
			default:
				break;
		}
		return count;
	}

}
