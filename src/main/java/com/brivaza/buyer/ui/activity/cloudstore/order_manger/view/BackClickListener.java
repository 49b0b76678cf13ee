package com.brivaza.buyer.ui.activity.cloudstore.order_manger.view;

import android.view.View;

/**
 * Back from the order share panel closes it.
 */
final class BackClickListener implements View.OnClickListener {
    final OrderStatusVarousView view;

    BackClickListener(OrderStatusVarousView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view._shareOrder.dismiss();
    }
}
