package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.content.Context;

import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.ui.dialog.ConfirmDialogListener;

/**
 * Runs the cancel through action.cancelConfirmed once the user confirms, using the order, context, API and
 * dialog captured when the dialog was built.
 */
final class CancelOrderListener implements ConfirmDialogListener {

    private final OrderApi manager;
    private final Context context;
    private final Order order;
    private final Dialog dialog;
    private final OrderActionCallback callback;
    final OrderAction action;

    CancelOrderListener(OrderAction action, Order order, Context context, OrderApi manager, Dialog dialog, OrderActionCallback callback) {
        this.action = action;
        this.order = order;
        this.context = context;
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        action.cancelConfirmed(order, context, manager, dialog, callback);
    }

    /**
     * Dismissing without confirming does nothing, so the order stays untouched.
     */
    @Override
    public void onCancel() {
    }
}
