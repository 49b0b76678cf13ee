/*
 * Handles the reply to a cancel request. It dismisses any wait dialog and toasts the error message
 * on failure. On success it lowers the cached order counts and then notifies the
 * OrderActionCallback with the response data.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.content.Context;

import com.brivaza.buyer.model.order.OrderCount;
import com.brivaza.buyer.util.UserPrefs;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

final class CancelOrderResponseHandler implements ResponseCallback<String> {

    private final Dialog dialog;
    private final Context context;
    private final OrderActionCallback callback;
    final OrderAction action;

    CancelOrderResponseHandler(OrderAction action, Dialog dialog, Context context, OrderActionCallback callback) {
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

        if (response.hasError()) {
            if (response.hasMessage()) {
                ToastUtils.showToast(this.context, response.getMessage());
            }
        } else {
            //递减待付款计数
            OrderCount oc = UserPrefs.getOrderCount(this.context);
            // The counts come from UserPrefs. If none are stored, nothing is adjusted or saved,
            // but the callback below still runs.
            if (oc != null) {
                // Each count is lowered only while above zero, so a stale cache never goes
                // negative. For example, pending 0 and allorder 3 are saved as pending 0 and
                // allorder 2.
                if (oc.pending > 0) {
                    oc.pending--;
                }
                if (oc.allorder > 0) {
                    oc.allorder--;
                }
                UserPrefs.saveOrderCount(this.context, oc);
            }

            this.callback.onActionDone(this.action, response.getData());
        }
    }
}
