/*
 * Click listener on the logistics screen that opens the order detail screen for the activity's
 * current orderId through OrderDetailActivity.createIntent.
 */
package com.brivaza.buyer.ui.activity.order;

import android.view.View;
import android.view.View.OnClickListener;

final class LogisticsDetailClickListener implements OnClickListener {

    final OrderLogisticsActivity activity;

    LogisticsDetailClickListener(OrderLogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(OrderDetailActivity.createIntent(this.activity, this.activity.orderId));
    }
}
