/*
 * Retry callback that loads the order again by calling OrderDetailActivity.loadOrder; it keeps no
 * state beyond the activity reference.
 */
package com.brivaza.buyer.ui.activity.order;

import com.brivaza.sellerbuyer.ui.RetryCallback;

final class OrderDetailRetryListener implements RetryCallback
{
    final OrderDetailActivity activity;

    OrderDetailRetryListener(OrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRetry()
    {
        this.activity.loadOrder();
    }
}
