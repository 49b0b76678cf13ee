package com.brivaza.buyer.ui.activity.order;

import android.view.View;

/**
 * Click handler that passes every click on to the activity's filter dialog.
 */
final class OrderListClickListener implements View.OnClickListener
{
    final OrderListActivity activity;

    OrderListClickListener(OrderListActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view)
    {
        OrderListActivity.showFilterDialog(this.activity);
    }
}
