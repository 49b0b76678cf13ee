/*
 * Lists the buttons an order row can show; each carries its label through toString and sends a tap
 * to the matching behaviour through execute. PAY, LOGISTICS and EVALUATE only start another
 * activity. REMIND sends its request at once. CANCEL and RECEIVE first go through a step whose
 * handler later calls cancelConfirmed or confirmReceive, and those send the actual request. The
 * optional Dialog is shown before each network request and passed to the response handler along
 * with the callback. NONE and REFUND reach the default branch and do nothing.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.api.FinanceApi;
import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.ui.activity.shopcar.PayActivity;
import com.brivaza.buyer.ui.dialog.ConfirmDialog;

/**
 * 定义订单操作按钮的类型、显示的文本等
 *
 */
public enum OrderAction {

    /**
     * 空按钮
     */
    NONE(""),
    
    /**
     * 支付
     */
    PAY("立即支付"),
    
    /**
     * 取消订单
     */
    CANCEL("取消订单"),
    
    /**
     * 提醒发货
     */
    REMIND("提醒发货"),
    
    /**
     * 申请退款
     */
    REFUND("申请退款"),
    
    /**
     * 确认收货
     */
    RECEIVE("确认收货"),
    
    /**
     * 查看物流
     */
    LOGISTICS("查看物流"),
    
    /**
     * 去评价
     */
    EVALUATE("去评价");

    private OrderAction(String text) {
        this.text = text;
    }
    
    private String text;

    @Override
    public String toString() {
        // Returns the label instead of the constant name, so a constant can be used directly as
        // button text; NONE gives an empty string.
        return text;
    }
    
    public void execute(Order order, Context context,
            OrderApi api, Dialog dialog, OrderActionCallback callback) {
        // Each branch passes only the arguments its action uses; PAY, LOGISTICS and EVALUATE
        // ignore api, dialog and callback.
        switch (this) {
        case PAY:
            pay(order, context);
            break;
        case CANCEL:
            cancel(order, context, api, dialog, callback);
            break;
        case REMIND:
            remind(order, context, api, dialog, callback);
            break;
        case RECEIVE:
            receive(order, context, api, dialog, callback);
            break;
        case LOGISTICS:
            showLogistics(order, context);
            break;
        case EVALUATE:
            evaluate(order, context);
            break;
        default:
            break;
        }
    }
    private void cancel(Order order, Context context, OrderApi api,
            Dialog dialog, OrderActionCallback callback) {
        // Only shows a confirmation dialog. The cancel request itself is sent by cancelConfirmed.
        ConfirmDialog myBuilder = new ConfirmDialog(context);
        myBuilder.setListener(
                new CancelOrderListener(OrderAction.this, order, context, api, dialog, callback))
                .setTitleText("取消订单").setMessage("您确定要取消这个订单吗？")
                .setCancelText("否").setConfirmText("取消订单").show();
    }

    /**
     * Package-private so CancelOrderListener can call it after the user confirms in the dialog
     * opened by cancel. dialog may be null, and then no progress is shown.
     */
    final void cancelConfirmed(Order order, Context context, OrderApi api, Dialog dialog, OrderActionCallback callback) {
        // 取消订单
        if (null != dialog) dialog.show();
        // The response handler receives the same dialog and callback so it can report the result
        // to the caller.
        api.cancelOrder(order.getOrderId(), new CancelOrderResponseHandler(this, dialog, context, callback));
    }

    // 立即评价
    private void evaluate(Order order, Context context) {
        Intent intent = OrderCommentActivity.createIntent(context, order);
        context.startActivity(intent);
    }

    private void pay(Order order, Context context) {
        // Passes the order id as a string, and the total price and shipping fee as Double.
        Intent in = PayActivity.createIntent(context, String.valueOf(order.getOrderId()), Double.valueOf(order.getTotalPrice()), Double.valueOf(order.getShippingFee()));
        context.startActivity(in);
    }

    private void receive(Order order, Context context, OrderApi api, Dialog dialog, OrderActionCallback callback) {
        // Confirming receipt first asks for the payment password state. The handler carries
        // everything confirmReceive needs.
        FinanceApi financeApi = new FinanceApi(context);
        // No progress dialog is shown for this step; dialog is only shown later in confirmReceive.
        financeApi.getPassState(new PayPasswordResponseHandler(this, context, order, api, dialog, callback));
        
    }

    /**
     * Takes the payment password as its first argument; the order id and password are sent
     * together in one request.
     */
    final void confirmReceive(String payPassword, Order order, Context context, OrderApi api,Dialog dialog, OrderActionCallback callback) {
      //确认收货
        if (dialog != null) dialog.show();
        // Unlike the other request handlers here, this handler also receives the order.
        api.confirmReceive(order.getOrderId(), payPassword, new EvaluateResponseHandler(this, dialog, context, order, callback));
    }

    // 提醒卖家发货
    private void remind(Order order, Context context, OrderApi api, Dialog dialog, OrderActionCallback callback) {
        if (null != dialog) dialog.show();
        // Sent with no confirmation step, unlike cancel.
        api.remindOrder(order.getOrderId(), new ActionResponseHandler(this, dialog, context, callback));
    }

    private void showLogistics(Order order, Context context) {
        Intent in = OrderLogisticsActivity.createIntent(context, order.getOrderId());
        context.startActivity(in);
    }
}
