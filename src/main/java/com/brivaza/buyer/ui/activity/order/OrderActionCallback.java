package com.brivaza.buyer.ui.activity.order;

/**
 * 订单操作完成后的回调
 */
public interface OrderActionCallback {

    /**
     * 操作完成后的回调
     * 
     * @param action 执行的操作
     */
    public void onActionDone(OrderAction action, String orderId);
}
