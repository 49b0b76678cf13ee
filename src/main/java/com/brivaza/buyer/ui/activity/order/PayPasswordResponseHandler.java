/*
 * Handles a pay-password status reply. When the data's payPass entry is "0", it starts the
 * pay-password setup flow through PayPwdManageActivity.loadPayPwdStatus. Otherwise it shows a
 * password input dialog whose PayPasswordInputCallback sends the confirm-receipt request through
 * the same OrderAction with the captured order, API, wait dialog and callback.
 */
package com.brivaza.buyer.ui.activity.order;

import android.app.Dialog;
import android.content.Context;

import com.brivaza.buyer.api.FinanceApi;
import com.brivaza.buyer.api.OrderApi;
import com.brivaza.buyer.model.order.Order;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.buyer.ui.activity.myinfo.pwdmanage.PayPwdManageActivity;
import com.brivaza.buyer.ui.dialog.SimpleInputDialog;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class PayPasswordResponseHandler implements ResponseCallback<HashMap<String, String>> {

    final OrderAction action;
    private final Context context;
    private final Order order;
    private final OrderApi manager;
    private final Dialog dialog;
    private final OrderActionCallback callback;

    PayPasswordResponseHandler(OrderAction action, Context context, Order order, OrderApi manager, Dialog dialog, OrderActionCallback callback) {
        this.action = action;
        this.context = context;
        this.order = order;
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiResponse<HashMap<String, String>> response) {
        // Only the payPass entry is read. A missing key gives null, which differs from "0" and so
        // leads to the password dialog.
        if ("0".equals(response.getData().get("payPass"))) {//未设置支付密码

            FinanceApi mgr = new FinanceApi(this.context);
            // The setup flow needs a BaseActivity. Any other context only logs an error, and
            // neither branch goes on to show the dialog.
            if (context instanceof BaseActivity) {
                PayPwdManageActivity.loadPayPwdStatus(mgr, (BaseActivity) this.context);
            } else {
                LogUtils.error("OrderAction", "OrderAction中context须为BaseActivity实例");
            }

            return;
        }

        // Otherwise the user is asked for the password. Its validator sends the confirm-receipt
        // request through confirmReceive.
        new SimpleInputDialog(this.context)
            .setValidator(new PayPasswordInputCallback(this, this.context, this.order, this.manager, this.dialog, this.callback))
            .setTitleText("支付密码")
            .setTipText("请收到货后再确认收货。")
            .setConfirmText("确定付款")
            .setHint("请输入密码")
            .setPasswordMode()
            .show();
    }
}
