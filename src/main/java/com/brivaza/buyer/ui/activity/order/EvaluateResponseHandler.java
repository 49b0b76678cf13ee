/*
 * Handles a reply that moves an order into the EVALUATE state. After dismissing any wait dialog, a
 * failure toasts the server message. Success updates the Order in place, moves one order from the
 * cached shipped count to the evaluate count, and notifies the OrderActionCallback.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.content.Context;

import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.model.order.OrderCount;
import com.brivaza.buyer.util.UserPrefs;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class EvaluateResponseHandler implements ResponseCallback<String> {

    private final Dialog dialog;
    private final Context context;
    private final Order order;
    private final OrderActionCallback callback;
    final OrderAction action;

    EvaluateResponseHandler(OrderAction action, Dialog dialog, Context context, Order order, OrderActionCallback callback) {
        this.action = action;
        this.dialog = dialog;
        this.context = context;
        this.order = order;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(this.context, response.getMessage());
            }
        } else {
            // The Order instance itself is changed, so a list row bound to it later takes its
            // buttons from EVALUATE's actions.
            this.order.setType(OrderType.EVALUATE);

            //递减待收货计数
            OrderCount oc = UserPrefs.getOrderCount(this.context);
            if (oc != null) {
                // The move happens only when shipped is above zero. With shipped at 0, the counts
                // are saved unchanged and evalua is not raised either.
                if (oc.shipped > 0) {
                    oc.shipped--;
                    oc.evalua++;
                }
                UserPrefs.saveOrderCount(this.context, oc);
            }

            //订单发送回调通知
            this.callback.onActionDone(this.action, response.getData());
        }
    }
}
