/*
 * Response callback for a plain order action. When the request returns, it closes the wait dialog
 * if one was given. It then either toasts the server's error message or passes the action and the
 * response data to the OrderActionCallback.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.content.Context;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class ActionResponseHandler implements ResponseCallback<String> {

    private final Dialog dialog;
    private final Context context;
    private final OrderActionCallback callback;
    final OrderAction action;

    ActionResponseHandler(OrderAction action, Dialog dialog, Context context, OrderActionCallback callback) {
        this.action = action;
        this.dialog = dialog;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        // On an error that carries no message, nothing is shown and the callback is not called.
        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(this.context, response.getMessage());
            }
        } else {
            this.callback.onActionDone(this.action, response.getData());
        }
    }
}
