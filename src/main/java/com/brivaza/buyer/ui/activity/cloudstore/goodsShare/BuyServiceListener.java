/*
 * Ignores the dialog and the button index, so any button this listener is set on calls the
 * activity's goToPay.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.content.DialogInterface;

/**
 * "购买服务" opens the service fee page.
 */
final class BuyServiceListener implements DialogInterface.OnClickListener {
    final GoodsShareActivity activity;

    BuyServiceListener(GoodsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.goToPay();
    }
}
