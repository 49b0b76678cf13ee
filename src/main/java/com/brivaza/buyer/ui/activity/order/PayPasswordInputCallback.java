/*
 * Validator for the pay-password input dialog. It trims the entered text and returns false with a
 * toast when the text is empty. Otherwise it hands the password, order, context, API, wait dialog
 * and callback to the parent's OrderAction.confirmReceive.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.ui.dialog.InputValidator;
import com.brivaza.lib.util.ToastUtils;

final class PayPasswordInputCallback implements InputValidator {

    /**
     * Used only to reach the OrderAction that the response handler was built with.
     */
    final PayPasswordResponseHandler parent;
    private final Context context;
    private final Order order;
    private final OrderApi manager;
    private final Dialog dialog;
    private final OrderActionCallback callback;

    PayPasswordInputCallback(PayPasswordResponseHandler parent, Context context, Order order, OrderApi manager, Dialog dialog, OrderActionCallback callback) {
        this.parent = parent;
        this.context = context;
        this.order = order;
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public boolean validate(EditText et) {
        // Because of the trim, an entry of only spaces counts as empty.
        final String payPassword = et.getText().toString().trim();
        if (payPassword.length() == 0) {
            ToastUtils.showToast(this.context, "请输入支付密码");
            return false;
        }

        // Returns true as soon as the request is started. Its result is handled by confirmReceive, not
        // here.
        this.parent.action.confirmReceive(payPassword, this.order, this.context, this.manager, this.dialog, this.callback);
        return true;
    }
}
